/*
 * Shows up to four child accounts already bound to a parent's phone number, from the BindStatus
 * that RegistActivity passes once its bind check finds existing users. The other registration data
 * (name, password, phone, class and teacher ids, gender and flags) arrives as extras and is only
 * carried forward. The login button hands off to ExternalJumper. The register button starts
 * VerifyCodeActivity with the same extra keys RegistActivity.startVerifyCode uses, so both paths
 * reach that screen in the same shape.
 */
package com.sybelio.regist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.regist.adapter.ChildrenAdapter;
import com.sybelio.regist.model.BindStatus;
import com.sybelio.regist.model.BindStatus.UserItem;
import com.sybelio.regist.route.ExternalJumper;
import com.sybelio.regist.view.CommonHeaderView;

import java.util.ArrayList;

public class ParentChildrenListActivity extends BaseActivity implements View.OnClickListener {
    Logger2 logger = new Logger2("ParentChildrenListActivity");
    private GridView childrenGrid;

    private ChildrenAdapter childrenAdapter;
    /**
     * Replaced in onCreate by the bound users, trimmed to at most four.
     */
    private ArrayList<UserItem> children = new ArrayList<BindStatus.UserItem>();
    private long classId;
    private long teacherId;
    private String gender;
    private boolean noRequestAddClass;
    private String ktwelve;
    private String userName = "";
    private String userPwd = "";
    private String phoneNum = "";
    public static final String EXTRA_CHILDREN_LIST = "children_list";
    /**
     * These values match RegistActivity's constants of the same name, so extras written with
     * either class's keys read the same here.
     */
    public static final String EXTRA_USER_NAME = "uesr_name";
    public static final String EXTRA_USER_PWD = "uesr_pwd";
    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    public static final String EXTRA_PHONE_NUM = "phone_num";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_parent_children_list_activity);
        // Views and the adapter must exist before the list is applied below.
        initViews();
        BindStatus bindStatus = (BindStatus) getIntent().getSerializableExtra(EXTRA_CHILDREN_LIST);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        userPwd = getIntent().getStringExtra(EXTRA_USER_PWD);
        phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
        // 0 when the extra is missing; it is passed on unchanged.
        classId = getIntent().getLongExtra(EXTRA_CLASS_ID, 0);
        teacherId = getIntent().getLongExtra(EXTRA_TEACHER_ID, 0);
        gender=getIntent().getStringExtra("gender");
        noRequestAddClass = getIntent().getBooleanExtra(RegistActivity.EXTRA_NO_REQUEST_ADD_CLASS, false);
        ktwelve = getIntent().getStringExtra(RegistActivity.EXTRA_KTWELVE);
        // Without a BindStatus there is nothing to show, so the screen closes before touching the
        // adapter.
        if (bindStatus == null) {
            finish();
            return;
        }
        children = bindStatus.getUsers();
        // 最多显示4个
        children = limitList(children, 4);
        childrenAdapter.setItems(children);
        // One column per child keeps all entries in a single row, e.g. 3 children give 3 columns.
        childrenGrid.setNumColumns(children.size());
        childrenAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the same list object when it is null or already within limitSize, otherwise a new
     * list holding the first limitSize entries in order.
     */
    private ArrayList<BindStatus.UserItem> limitList(ArrayList<UserItem> list, int limitSize) {
        if (list == null || list.size() <= limitSize) {
            return list;
        }

        ArrayList<UserItem> localList = new ArrayList<BindStatus.UserItem>();
        for (int i = 0; i < limitSize; i++) {
            localList.add(list.get(i));
        }
        return localList;
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(ParentChildrenListActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(ParentChildrenListActivity.this);
    }

    private void initViews() {
        // 设置 title
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.user_header);
        headerView.setButtonsVisibility(View.VISIBLE, View.GONE);
        headerView.setCenterTitle("");
        headerView.setLeftIcon(R.drawable.regist_back_selector);
        headerView.setClickListener(new CommonHeaderView.ButtonClickListener() {
            @Override
            public void onButtonClick(int buttonId) {
                switch (buttonId) {
                    case 0:
                        ParentChildrenListActivity.this.finish();
                        break;
                }
            }
        });
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        // 设置底部 按钮事件
        findViewById(R.id.children_login).setOnClickListener(ParentChildrenListActivity.this);
        findViewById(R.id.children_regist).setOnClickListener(ParentChildrenListActivity.this);
        childrenGrid = (GridView) findViewById(R.id.children_list);
        childrenAdapter = new ChildrenAdapter(ParentChildrenListActivity.this);
        childrenGrid.setAdapter(childrenAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.children_login) {
            ExternalJumper.openPageWithUserInfo(ParentChildrenListActivity.this, null, "", 3);
        } else if (id == R.id.children_regist) {
            // Keys "type", "phone" and "pwd" match those in RegistActivity.startVerifyCode.
            Intent intent = new Intent(ParentChildrenListActivity.this, VerifyCodeActivity.class);
            intent.putExtra("type", "regist");
            intent.putExtra(EXTRA_USER_NAME, userName);
            intent.putExtra("phone", phoneNum);
            intent.putExtra("pwd", userPwd);
            intent.putExtra(EXTRA_CLASS_ID, classId);
            intent.putExtra(EXTRA_TEACHER_ID, teacherId);
            intent.putExtra(RegistActivity.EXTRA_NO_REQUEST_ADD_CLASS, noRequestAddClass);
            intent.putExtra(RegistActivity.EXTRA_KTWELVE, ktwelve);
            intent.putExtra("gender", gender);
            startActivity(intent);
        }
    }

    /**
     * finish() runs first; the default back handling afterwards has nothing more to close.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }
}
