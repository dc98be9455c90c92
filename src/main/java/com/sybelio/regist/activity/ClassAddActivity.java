/*
 * Screen where a user picks one of a teacher's classes and confirms joining it. It needs a
 * TeacherInfo with a non-empty class list under CLASS_ITEM and closes at once otherwise. Tapping
 * the class name opens ClassSeleActivity with request 402, and the ClazzItem it returns becomes
 * selectedItem. Submit checks the selection and the teacher id, then shows a confirm dialog.
 * Confirming starts AddNameActivity with the class id, teacher id and ktwelve values. The
 * not-found link opens a help page in CommonWebViewActivity.
 */
package com.sybelio.regist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.log.report.LogReporter;
import com.sybelio.regist.R;
import com.sybelio.regist.RegistConfig;
import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.regist.model.TeacherInfo.ClazzItem;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomAlertDialog;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.utils.StringUtils;

public class ClassAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 保存班级信息的key
     */
    public static final String CLASS_ITEM = "class_item";

    /**
     * Received from the intent. It supplies the school, teacher and subject texts, and the class
     * list passed on to ClassSeleActivity.
     */
    private TeacherInfo classInfo;

    /**
     * 学校名称
     */
    private TextView schoolNameView;

    private TextView teacherNameView;

    private TextView submitButton;

    /**
     * 班级名称
     */
    private TextView classNameView;

    /**
     * 当前选中项目
     */
    private ClazzItem selectedItem;

    /**
     * Kept in a field so that both the dialog's cancel callback and goToAddName can close it.
     */
    private CustomAlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_class_add_activity);

        classInfo = (TeacherInfo) getIntent().getSerializableExtra(CLASS_ITEM);

        LogReporter.logEvent("m_esPAHUWS", "page_choose_class");

        // The return after finish keeps initViews and bindClassInfo from running on missing data.
        if (classInfo == null || classInfo.getClazzList() == null || classInfo.getClazzList().size() == 0) {
            // 传递过来的参数有问题，界面关闭掉
            finish();
            return;
        }
        initViews();
        bindClassInfo();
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

    private void initViews() {
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.user_header);
        // Only the left button is shown. Button id 0 is treated as back and closes the screen.
        headerView.setButtonsVisibility(View.VISIBLE, View.GONE);
        headerView.setCenterTitle("");
        headerView.setLeftIcon(R.drawable.regist_back_selector);
        headerView.setClickListener(new CommonHeaderView.ButtonClickListener() {

            @Override
            public void onButtonClick(int buttonId) {
                if (buttonId == 0) {
                    finish();
                }
            }
        });
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        schoolNameView = (TextView) findViewById(R.id.class_school_name);

        teacherNameView = (TextView) findViewById(R.id.class_teacher_name);
        submitButton = (TextView) findViewById(R.id.class_add_submit);
        classNameView = (TextView) this.findViewById(R.id.class_name);

        findViewById(R.id.class_not_found).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        classNameView.setOnClickListener(this);

    }

    private void bindClassInfo() {

        // 学校名称
        if (StringUtils.isEmpty(classInfo.getSchoolName())) {
            schoolNameView.setText("未获取到学校");
        } else {
            schoolNameView.setText("学校: " + classInfo.getSchoolName());
        }

        // 教师名称
        if (StringUtils.isEmpty(classInfo.getTeacherName())) {
            teacherNameView.setText("未获取到老师姓名");
        } else if (StringUtils.isEmpty(classInfo.getSubject())) {
            teacherNameView.setText("老师： " + classInfo.getTeacherName());
        } else {
            teacherNameView.setText("老师： " + classInfo.getTeacherName() + "(" + classInfo.getSubject() + ")");
        }

        submitButton.setText("下一步");

    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.class_add_submit) {
            // Submit needs a chosen class with a non-zero id, a non-zero teacher id and canAdd()
            // true. Otherwise a toast asks the user to choose a class.
            if (selectedItem != null && selectedItem.getClazzId() != 0
                    && classInfo.getTeacherId() != 0 && selectedItem.canAdd()) {
                showAddConfirm(selectedItem.getClazzName());
            } else {
                ToastUtils.makeToast(R.string.regist_alert_sele_no_class, true)
                        .show();
            }
        } else if (viewID == R.id.class_name) {
            // 班级选择
            if (classInfo != null && classInfo.getClazzList() != null
                    && classInfo.getClazzList().size() > 0) {
                Intent intent = new Intent(this, ClassSeleActivity.class);
                intent.putExtra(ClassSeleActivity.CLASS_ITEM, classInfo);
                // The current choice is sent as CLASS_ID so the list can mark it. Id 0 means
                // nothing is chosen, so it is left out, which matches ClassSeleActivity's default
                // of 0.
                if (selectedItem != null && selectedItem.getClazzId() != 0) {
                    intent.putExtra(ClassSeleActivity.CLASS_ID,
                            selectedItem.getClazzId());
                }
                // Request code 402 is matched in onActivityResult to read the returned item.
                startActivityForResult(intent, 402);
            }
        } else if (viewID == R.id.class_not_found) {
            Intent intent = new Intent(this, CommonWebViewActivity.class);
            intent.putExtra(
                    CommonWebViewActivity.LOAD_URL,
                    RegistConfig.baseUrl
                            + "/resources/apps/hwh5/homework-junior/static/feedback/loghelp_class.html");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showAddConfirm(String clsName) {
        // The confirm callback moves on to goToAddName, and the other callback only cancels the
        // dialog. The title is 加入 followed by the class name, and ellipsizeTitle is applied after
        // show().
        confirmDialog = DialogFactory.createConfirmDialogWithExtras(this,
                "加入" + clsName, getString(R.string.add_class_confirm), new BaseDialog.Callback() {
                    @Override
                    public void onAction() {
                        goToAddName();
                    }
                }, new BaseDialog.Callback() {
                    @Override
                    public void onAction() {
                        confirmDialog.cancel();
                    }
                }, false, getString(R.string.add_class_ensure), getString(R.string.add_class_quite));
        confirmDialog.show();
        confirmDialog.ellipsizeTitle();
    }


    /**
     * Called from the confirm callback, when confirmDialog and selectedItem are both set. The
     * dialog is closed first, and this screen stays below AddNameActivity.
     */
    protected void goToAddName() {
        confirmDialog.cancel();
        Intent intent = new Intent(this, AddNameActivity.class);
        // 班级ID
        intent.putExtra("class_id", selectedItem.getClazzId());

        // 老师ID
        intent.putExtra("teacher_id", classInfo.getTeacherId());

        // k12标识
        intent.putExtra("ktwelve", classInfo.getKtwelve());

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned item replaces the selection and shows its name. A result without the item
        // shows an error toast and returns before super.onActivityResult. A result with null data
        // leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 402) {
                if (data != null) {
                    ClazzItem item = (ClazzItem) data
                            .getSerializableExtra("sele_item");
                    if (item != null) {
                        selectedItem = item;
                        classNameView.setText(selectedItem.getClazzName());
                    } else {
                        ToastUtils.makeCustomToast("返回值有误").show();
                        return;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
