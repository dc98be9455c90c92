/*
 * Lets a signed-in user find their teacher by phone number or code before joining a class. On
 * launch it stores the deep link's "rawdata" query value in UserInfoCache and fetches the image
 * domain in the background. Pressing next shows a loading dialog and sends a class-info query. A
 * non-empty class list is checked against the cached user type by checkTeacherSchool, which may
 * block the step. If it passes, ClassAddActivity opens under request code 400, and a RESULT_OK for
 * that code closes this screen too.
 */
package com.sybelio.regist.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.ui.dialog.BaseDialog.Callback;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.regist.R;
import com.sybelio.regist.api.ApiRequestHelper;
import com.sybelio.regist.api.ApiResultListener;
import com.sybelio.regist.api.ClazzInfoCheckParameter;
import com.sybelio.regist.api.ClazzInfoResponseData;
import com.sybelio.regist.api.ImgDomainParameter;
import com.sybelio.regist.api.ImgDomainResponseData;
import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.regist.userdata.UserInfoCache;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomAlertDialog;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class TeacherSearchActivity extends BaseActivity implements View.OnClickListener {
    public static final String IS_FROM_LOGIN_KEY = "is_from_login";
    public static final String IS_FROM_REGIST_KEY = "is_from_regist";
    public static String FOUND_TEACHER_TITLE = "找到你的老师";
    private EditText teacherIdEdit;
    private TextView nextButton;
    private Dialog submitDialog;

    private CustomAlertDialog noTeacherDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The deep link must be stored before anything else runs, because checkTeacherSchool later
        // reads the same cache through loadUserInfo to decide whether a teacher's school fits this
        // user.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                String rawData = data.getQueryParameter("rawdata");
                UserInfoCache.getInstance().saveUserInfo(rawData);
            }
        }

        setContentView(R.layout.regist_teacher_search_activity);

        initHeader();

        // Runs in the background while the screen is usable; the result only goes to preferences
        // and does not affect the search flow.
        loadImageDomain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume report to the analytics agent is paired with the onPause report below, so
        // page time is measured while the screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化 header
     */
    private void initHeader() {
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.user_header);
        // Only the first header button is shown, and the listener below closes the screen for
        // index 0 and ignores any other index.
        headerView.setButtonsVisibility(View.VISIBLE, View.GONE);
        headerView.setLeftIcon(R.drawable.regist_back_selector);
        headerView.setClickListener(new CommonHeaderView.ButtonClickListener() {

            @Override
            public void onButtonClick(int button) {
                switch (button) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        headerView.setCenterTitle("");
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        teacherIdEdit = (EditText) findViewById(R.id.edit_teacher_id);
        nextButton = (TextView) findViewById(R.id.btn_next);
        // The next button and the no-number link share this activity's onClick, which tells them
        // apart by view id.
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.regist_no_teacher_num).setOnClickListener(this);

        LogReporter.logEvent("m_esPAHUWS", "page_add_teacher");

        nextButton.setText("下一步");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            submitTeacherId();
        } else if (v.getId() == R.id.regist_no_teacher_num) {
            showNoTeacherDialog();
        }
    }

    private void showNoTeacherDialog() {
        // The dialog is kept in a field so its own callback can cancel it; the second callback is
        // null, the title is empty and only one button label is set.
        noTeacherDialog = DialogFactory.createConfirmDialogWithExtras(TeacherSearchActivity.this, ""
                , getResources().getString(R.string.regist_no_teacher_num_dialog_text), new Callback() {

                    @Override
                    public void onAction() {
                        noTeacherDialog.cancel();
                    }
                }, null, false, getString(R.string.regist_no_teacher_num_dialog_btn), "");
        noTeacherDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Finishing explicitly closes the screen even if the base class handles back in some other
        // way first.
        finish();
        super.onBackPressed();
    }

    private void submitTeacherId() {
        // A new loading dialog is built on every press, but it is shown only when the input is
        // non-empty, so an empty field only gets the toast.
        submitDialog = DialogFactory.createLoadingDialog(this, "正在提交,请稍等...");
        String phone = teacherIdEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.makeCustomToast("请填写老师手机号或编码", true).show();
        } else {
            submitDialog.show();
            searchTeacher(phone);
        }
    }

    // 搜索老师
    private void searchTeacher(String loginName) {
        ApiRequestHelper.sendRequest(new ClazzInfoCheckParameter(loginName), new ApiResultListener() {
            @Override
            public void onError(int errorCode, String message) {
                // The dialog is dismissed first on both paths so it never stays over a toast or
                // the next screen.
                submitDialog.cancel();

                ToastUtils.makeCustomToast(message).show();
                // Clearing the field after a failed lookup makes the user type the number again
                // instead of resubmitting the same text.
                teacherIdEdit.setText("");
            }

            @Override
            public void onCompleted(ApiResponse response) {
                submitDialog.cancel();
                if (response instanceof ClazzInfoResponseData) {
                    TeacherInfo teacherInfo = ((ClazzInfoResponseData) response).getClazzInfo();
                    // A null teacher or an empty class list ends the flow silently, with the
                    // loading dialog already cancelled.
                    if (teacherInfo != null && teacherInfo.getClazzList() != null && teacherInfo.getClazzList().size() > 0) {
                        //学校类型不对
                        String schoolType = teacherInfo.getClazzList().get(0).getKtwelve();
                        if (checkTeacherSchool(schoolType)) {
                            return;
                        }
                        
                        Intent intent = new Intent(TeacherSearchActivity.this, ClassAddActivity.class);
                        intent.putExtra("class_item", teacherInfo);
                        // Request code 400 is matched in onActivityResult so this screen closes
                        // once the class has been added.
                        startActivityForResult(intent, 400);
                    }
                }
            }
        });
    }

    /**
     * Returns true, after showing a toast, when the teacher's school does not fit the user type,
     * and false otherwise. For example, user type "student_primary" with school "JUNIOR_SCHOOL"
     * gives true, and "student_middle" with "SENIOR_SCHOOL" gives false. Missing cached info or a
     * missing user type also gives false, so the flow goes on.
     */
    protected boolean checkTeacherSchool(String schoolType) {
        RedirectInfo userRedirect = UserInfoCache.getInstance().loadUserInfo();
        if (userRedirect != null && userRedirect.getUserType() != null) {
            if (userRedirect.getUserType().equals("student_primary") &&
                    (StringUtils.isEqual(schoolType, "JUNIOR_SCHOOL") || StringUtils.isEqual(schoolType, "SENIOR_SCHOOL"))) {
                ToastUtils.makeToast(R.string.please_input_primary_num).show();
                return true;
            } else if (userRedirect.getUserType().equals("student_middle") &&
                    StringUtils.isEqual(schoolType, "PRIMARY_SCHOOL")) {
                ToastUtils.makeToast(R.string.please_input_middle_num).show();
                return true;
            } else {
                return false;
            }
        }
        // With no cached user type nothing can be compared, so the teacher is accepted.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a successful return from the class-add screen closes this one; backing out of
            // ClassAddActivity leaves the search open for another try.
            if (requestCode == 400) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadImageDomain(){
        ApiRequestHelper.sendRequest(new ImgDomainParameter(), new ApiResultListener() {
            // Failures are ignored, so whatever image domain was stored before is kept.
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onCompleted(ApiResponse response) {
                if(response instanceof ImgDomainResponseData){
                    String imgDomain = ((ImgDomainResponseData) response).getImgDomain();
                    // An empty domain is not written, which keeps any earlier stored value from
                    // being overwritten with nothing.
                    if(!StringUtils.isEmpty(imgDomain)){
                        PreferenceUtils.setString("shared_preferences_set",
                                "img_domain_path",imgDomain);
                    }
                }

            }
        });
    }

}
