/*
 * Collects a phone number and a password entered twice for registration, checks them locally, then
 * asks the server for the phone's bind status. The answer picks one of three outcomes: an "already
 * registered" toast, VerifyCodeActivity, or ParentChildrenListActivity listing the children
 * already bound to that phone. Class and teacher ids, name, gender, ktwelve and the no-request
 * flag come in as extras and are forwarded unchanged to whichever screen follows. Touches outside
 * the focused text field hide the soft keyboard, and back returns RESULT_OK.
 */
package com.sybelio.regist.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.regist.R;
import com.sybelio.regist.api.ApiRequestHelper;
import com.sybelio.regist.api.ApiResultListener;
import com.sybelio.regist.api.MobileBindCheckParameter;
import com.sybelio.regist.api.MobileBindCheckResponseData;
import com.sybelio.regist.model.BindStatus;
import com.sybelio.regist.url.InputCheckUtils;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.ToastUtils;
import com.sybelio.utils.StringUtils;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private TextView commitButton;
    private EditText pwdInput;
    private EditText rePwdInput;
    private String userName = "";
    /**
     * false when the extra is absent; only forwarded to the next screen.
     */
    private boolean noRequestAddClass = false;
    private long classId;
    private long teacherId;
    private Dialog loadingDialog;
    private String ktwelve;
    private String gender;
    public static final String EXTRA_USER_NAME = "uesr_name";
    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    /**
     * Also read by ParentChildrenListActivity, which forwards the same values.
     */
    public static final String EXTRA_NO_REQUEST_ADD_CLASS = "no_request_add_class";
    public static final String EXTRA_KTWELVE = "ktwelve";
    public static final String EXTRA_GENDER = "gender"; //男女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_regist_activity);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        // Reports a page event when the screen opens.
        LogReporter.logEvent("m_esPAHUWS", "page_add_phone_pwd");
        classId = getIntent().getLongExtra(EXTRA_CLASS_ID, 0);
        teacherId = getIntent().getLongExtra(EXTRA_TEACHER_ID, 0);
        noRequestAddClass = getIntent().getBooleanExtra(EXTRA_NO_REQUEST_ADD_CLASS, false);
        ktwelve = getIntent().getStringExtra(EXTRA_KTWELVE);
        gender=getIntent().getStringExtra(EXTRA_GENDER);
        initViews();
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
                        RegistActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        commitButton = (TextView) findViewById(R.id.commit);
        pwdInput = (EditText) findViewById(R.id.edit_pwd);
        rePwdInput = (EditText) findViewById(R.id.edit_re_pwd);
        commitButton.setOnClickListener(this);
        // Created once and reused for every bind-check request.
        loadingDialog = DialogFactory.createLoadingDialog(this, "正在发送请求...");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(RegistActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(RegistActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("CUI", "RegistActivity onDestroy");
        // The cast picks the LogRecord overload of flushAll for the null argument.
        Logger2.flushAll((LogRecord) null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit) {// 提交按钮
            // 1、判断 手机号码是否正确
            String phone = phoneInput.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.makeToast(R.string.regist_register_phone_info_error, true).show();
            } else if (!InputCheckUtils.isPhoneNumber(phone)) {
                ToastUtils.makeToast(R.string.regist_register_not_phone).show();
            } else {
                String pwd = pwdInput.getText().toString();
                String rePwd = rePwdInput.getText().toString();
                // 2、判断 密码是否正确
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.makeToast(R.string.regist_register_input_pwd).show();
                } else if (StringUtils.isEmpty(rePwd)) {
                    ToastUtils.makeToast(R.string.regist_register_re_input_pwd).show();
                } else if (InputCheckUtils.hasChinese(pwd) || InputCheckUtils.hasChinese(rePwd)) {
                    ToastUtils.makeToast(R.string.regist_register_pwd_info_pwd_chinese).show();
                } else if (!pwd.equals(rePwd)) {
                    ToastUtils.makeToast(R.string.regist_register_pwd_different).show();
                } else if (pwd.length() > 16 || rePwd.length() > 16) {
                    ToastUtils.makeToast(R.string.regist_register_pwd_too_long).show();
                } else {
                    requestRegister(phone, pwd);
                }
            }
        }
    }

    /**
     * Forwards the entered phone and password plus all carried-through extras to
     * VerifyCodeActivity in registration mode.
     */
    public void startVerifyCode(String phone, String pwd) {
        Intent intent = new Intent(RegistActivity.this, VerifyCodeActivity.class);
        intent.putExtra("type", "regist");
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_TEACHER_ID, teacherId);
        intent.putExtra(EXTRA_NO_REQUEST_ADD_CLASS, noRequestAddClass);
        intent.putExtra(EXTRA_KTWELVE, ktwelve);
        intent.putExtra(EXTRA_GENDER,gender);
        startActivity(intent);
    }

    /**
     * teacherId is sent as text; a missing extra gives "0". The loading dialog is dismissed in
     * both callbacks unless the activity is finishing.
     */
    public void requestRegister(final String phone, final String pwd) {
        loadingDialog.show();
        ApiRequestHelper.sendRequest(new MobileBindCheckParameter(phone, teacherId + ""), new ApiResultListener() {

            @Override
            public void onError(int errorcode, String message) {
                if (!RegistActivity.this.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    ToastUtils.makeCustomToast(message).show();
                }

            }

            @Override
            public void onCompleted(ApiResponse result) {
                if (!RegistActivity.this.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // Any other result type only dismisses the dialog.
                    if (result instanceof MobileBindCheckResponseData) {
                        MobileBindCheckResponseData response = (MobileBindCheckResponseData) result;
                        BindStatus bindStatus = null;
                        // A reply without bind data or a user list counts as a server error, and
                        // nothing further happens.
                        if (response.getBindCheckData() == null || response.getBindCheckData().getUsers() == null) {
                            ToastUtils.makeCustomToast("服务器异常").show();
                            return;
                        } else {
                            bindStatus = response.getBindCheckData();
                        }
                        // Student account bound gives the toast. An unbound parent, or a bound
                        // parent with zero users, goes to code verification. Otherwise the
                        // children list is shown.
                        if (bindStatus.isStudentMobileBinded()) {// 手机号码已经绑定学生账号
                            ToastUtils.makeCustomToast(phone + "已经注册过!").show();
                        } else {
                            if (!bindStatus.isParentMobileBinded()) {
                                startVerifyCode(phone, pwd);
                            } else {
                                if (bindStatus.getUsers().size() == 0) {
                                    startVerifyCode(phone, pwd);
                                } else {
                                    // 跳转 有用户的界面
                                    Intent intent = new Intent(RegistActivity.this, ParentChildrenListActivity.class);
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_CHILDREN_LIST, response.getBindCheckData());
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_USER_NAME, userName);
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_USER_PWD, pwd);
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_PHONE_NUM, phone);
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_CLASS_ID, classId);
                                    intent.putExtra(ParentChildrenListActivity.EXTRA_TEACHER_ID, teacherId);
                                    intent.putExtra(EXTRA_NO_REQUEST_ADD_CLASS, noRequestAddClass);
                                    intent.putExtra(EXTRA_KTWELVE, ktwelve);
                                    intent.putExtra(EXTRA_GENDER, gender);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }

            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it returns RESULT_OK with an empty intent and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, hides the keyboard when the touch lands outside the focused EditText,
        // then dispatches as usual. Other actions go to the window and then to onTouchEvent, as
        // the framework default does.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /* 隐藏软键盘 */
            View v = getCurrentFocus();

            if (isOutsideEditText(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * false when v is null or not an EditText. The touch point is compared with the view's window
     * bounds using strict inequalities, so with left 40 and width 200 only 40 < x < 240 counts as
     * inside; edge pixels are outside.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        boolean isOutsideEditText = false;

        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                isOutsideEditText = false;
            } else {
                isOutsideEditText = true;
            }
        }

        return isOutsideEditText;
    }

}
