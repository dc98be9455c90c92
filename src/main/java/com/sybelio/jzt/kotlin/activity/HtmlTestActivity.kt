/*
 * Screen that opens the URL typed into a text field in a web view through ParentPageRouter, or
 * starts a scan activity through an intent action. While it is alive it listens on
 * EventCenterManager, and each event it receives puts its data into the URL field, ready for the
 * go button.
 */
package com.sybelio.jzt.kotlin.activity

import android.content.Intent
import android.os.Bundle
import com.sybelio.jzt.MyBaseActivity
import com.sybelio.jzt.R
import com.sybelio.jzt.cache.ParentPageRouter
import com.sybelio.manager.EventCenterManager
import kotlinx.android.synthetic.main.activity_html_test.*

class HtmlTestActivity : MyBaseActivity(), EventCenterManager.OnHandleEventListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html_test)
        // onDestroy unregisters with the same id and listener to undo this.
        EventCenterManager.register(40014, this)

        btn_go.setOnClickListener {
            ParentPageRouter.openWebViewByUrl(this,  et_html_url.text.toString().trim())
        }

        btn_scan.setOnClickListener {
            val captureIntent = Intent()
            // The intent names only an action, so startActivity throws if no installed activity
            // declares this action in its intent filter.
            captureIntent.action = "com.a17zuoye.zxing.CaptureActivity";
            startActivity(captureIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventCenterManager.unregister(40014, this)
    }

    override fun onHandleEvent(p0: EventCenterManager.EventMessage?) {
        println("listener::" + p0?.data)
        // A null message writes the text "null", because Kotlin's toString on a null receiver
        // returns that.
        et_html_url.setText(p0?.data.toString())
    }
}
