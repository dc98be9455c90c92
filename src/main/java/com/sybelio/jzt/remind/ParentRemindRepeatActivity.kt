/*
 * Lets the user pick the days a reminder repeats on. The caller's bitmask arrives as an int extra
 * and is shown as a list through the adapter. Leaving by the header's back item or the system back
 * key runs handleBack, which packs the checked rows back into a bitmask and returns it with
 * SELECT_RESULT_CODE.
 */
package com.sybelio.jzt.remind

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.sybelio.jzt.MyBaseFragmentActivity
import com.sybelio.jzt.R
import com.sybelio.jzt.view.CommonHeaderView
import kotlinx.android.synthetic.main.activity_parent_remind_repeat.*

class ParentRemindRepeatActivity : MyBaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isUpdateCheckEnabled = false
        setContentView(R.layout.activity_parent_remind_repeat)
        // A missing extra reads as mask 0.
        val selectItem = intent.getIntExtra(SELECT_REMIDE_REPEAT_ITEM,0)
        //初始化Toolbar
        val header = findViewById<View>(R.id.parent_remind_repeat_header) as CommonHeaderView
        header.setLeftAndRightVisibility(View.VISIBLE,View.GONE)
        header.setCenterTitle(getString(R.string.parent_remind_repeat_text))
        header.setOnHeaderClickListener(object :CommonHeaderView.HeaderClickListener{
            override fun onHeaderClick(type: Int) {
                // Only type 0 is handled, and the result is set before finish so that it reaches
                // the caller.
                if(type == 0){
                    handleBack()
                    finish()
                }
            }

        })

        //初始化数据
        rcy_remind_repeat.layoutManager = LinearLayoutManager(this)
        val repeatData = ParentRemindDialog.fromBitmask(selectItem)
        rcy_remind_repeat.adapter = ParentRemindRepeatRecyAdapter(this,repeatData)
    }

    private fun handleBack(){
        //返回选择结果
        val intent = Intent()
        val adapter = rcy_remind_repeat.adapter as ParentRemindRepeatRecyAdapter
        val itemList:MutableList<Boolean> = adapter.getSelectedStates()
        val count = itemList.size
        var remindDays = 0
        for(i in 0 until count){
            //选中的项将对应位置为1
            remindDays = if (itemList[i]) (1 shl i) and remindDays xor (1 shl i) xor remindDays else remindDays
        }
        intent.putExtra(SELECT_REMIDE_REPEAT_ITEM,remindDays)
        setResult(SELECT_RESULT_CODE,intent)
    }

    override fun onBackPressed() {
        // The result is set before the default handling finishes the activity.
        this.handleBack()
        super.onBackPressed()
    }


}
