/*
 * List screen that shows a teacher's classes and returns the one tapped. It reads TeacherInfo and
 * an optional preselected class id from the intent, and closes if TeacherInfo is missing. The list
 * is filled through a ClassInfoAdapter that marks the preselected id. Tapping a class whose
 * canAdd() is true returns it as sele_item with RESULT_OK. Any touch that no view handles closes
 * the screen with no item.
 */
package com.sybelio.regist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.regist.R;
import com.sybelio.regist.adapter.ClassInfoAdapter;
import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.regist.model.TeacherInfo.ClazzItem;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.utils.StringUtils;

public class ClassSeleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 保存班级信息的key
     */
    public static final String CLASS_ITEM = "class_item";

    /**
     * 用户已选中班级id
     */
    public static final String CLASS_ID = "class_id";

    private TeacherInfo classInfo;

    /**
     * 0 means no preselection; it is also the default when CLASS_ID is absent.
     */
    private long selectedClassId;

    /**
     * 班级列表
     */
    private ListView listView;

    private ClassInfoAdapter listAdapter;

    /**
     * 列表容器
     */
    private LinearLayout listContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classInfo = (TeacherInfo) getIntent().getSerializableExtra(CLASS_ITEM);
        selectedClassId = getIntent().getLongExtra(CLASS_ID, 0);

        if (classInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.regist_class_sele_activity);
        initViews();

    }

    private void initViews() {
        listView = (ListView) this.findViewById(R.id.class_list);
        listContainer = (LinearLayout) this.findViewById(R.id.lin_list);

        listAdapter = new ClassInfoAdapter(this);

        listAdapter.setItems(classInfo.getClazzList());
        if (selectedClassId != 0) {
            listAdapter.setSelectedClassId(selectedClassId);
        }

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A class whose canAdd() is false is not returned. A toast is shown and the screen
                // stays open.
                ClazzItem item = listAdapter.getItemAt(position);
                if (item != null && item.canAdd()) {
                    Intent data = new Intent();
                    data.putExtra("sele_item", item);
                    setResult(RESULT_OK, data);

                    listAdapter.setSelectedClassId(item.getClazzId());
                    finish();
                } else {
                    ToastUtils.makeCustomToast(
                            getString(R.string.can_not_add_class), true).show();
                }
            }
        });

        // 大于6个班级，需要固定高度
        if (classInfo.getClazzList() != null && classInfo.getClazzList().size() > 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listContainer
                    .getLayoutParams();
            params.height = StringUtils.dip2px(this, 280f);
            listContainer.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btn_quit) {
            finish();
        }
    }

}
