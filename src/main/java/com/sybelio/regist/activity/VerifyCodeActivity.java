/*
 * Handles the SMS verification step of registration and then the step that joins a class. The
 * phone number, password, type, class, teacher and gender arrive as intent extras. For the
 * "regist" type a code is requested at once, and a 60-second countdown locks the resend button.
 * Submitting the code sends the registration. Depending on noRequestAddClass and the ids, a class
 * join follows before launchRegistration hands a UserInfo to ExternalJumper. The canSubmit flag
 * stops a second registration from starting while one is still pending. Timer ticks run on a
 * background thread and reach the views through countdownHandler.
 */
package com.sybelio.regist.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.ui.dialog.BaseDialog.Callback;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.regist.R;
import com.sybelio.regist.api.ApiRequestHelper;
import com.sybelio.regist.api.ApiResultListener;
import com.sybelio.regist.api.ClassAddResponseData;
import com.sybelio.regist.api.ClazzJoinParameter;
import com.sybelio.regist.api.RegisterCodeParameter;
import com.sybelio.regist.api.RegisterPasswordParameter;
import com.sybelio.regist.api.RegisterResponseData;
import com.sybelio.regist.route.ExternalJumper;
import com.sybelio.regist.userdata.UserInfo;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomAlertDialog;
import com.sybelio.regist.view.DialogFactory;
import com.sybelio.regist.view.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeEdit;
    private TextView nextButton;
    private TextView getCodeButton;

    private String type;
    private String phone;
    private String code;
    private String pwd;
    private String userName;
    private CustomAlertDialog addClassDialog;

    private TextView tipText;
    private Dialog loadingDialog;
    private long classId;
    private long teacherId;

    /**
     * Seconds left before a resend is allowed. Only the countdown handler lowers it, on the main
     * thread, and startCountdown resets it.
     */
    private int countdownSeconds;

    private String gender;

    // 是否提前请求添加班级接口
    private boolean noRequestAddClass = false;

    private static final int COUNTDOWN_SECONDS = 60;
    private Timer countdownTimer;
    /**
     * Cleared when a registration is submitted and set again when registration fails or the join
     * or launch step is reached, so repeated taps send only one request.
     */
    private boolean canSubmit = true;

    public static final String REGIST_TYPE = "regist";//注册
    public static final String TYPE_KEY = "type";
    public static final String PWD_KEY = "pwd";
    public static final String USER_NAME_KEY = "uesr_name";
    public static final String KTWELVE_KEY = "ktwelve";
    public static final String PHONE_KEY = "phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_verify_code_get_activity);

        initView();

        phone = getIntent().getStringExtra(PHONE_KEY);
        pwd = getIntent().getStringExtra(PWD_KEY);
        type = getIntent().getStringExtra(TYPE_KEY);
        userName = getIntent().getStringExtra(USER_NAME_KEY);
        // Missing ids default to 0, which sendRegister treats as "no class" when choosing whether
        // to skip the join.
        classId = getIntent().getLongExtra("class_id", 0);
        teacherId = getIntent().getLongExtra("teacher_id", 0);
        noRequestAddClass = getIntent().getBooleanExtra("no_request_add_class", false);
        gender = getIntent().getStringExtra("gender");

        // Only the "regist" type requests a code on launch. For any other type neither button
        // sends anything.
        if (type.equals(REGIST_TYPE)) {
            LogReporter.logEvent("m_esPAHUWS", "page_verify_code");
            requestVerifyCode();
        }
    }

    private void initView() {
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.user_header);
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
        headerView.setTitleBackgroundResource(android.R.color.transparent);
        headerView.setCenterTitle("");
        codeEdit = (EditText) findViewById(R.id.edit_code);
        tipText = (TextView) findViewById(R.id.user_tip);

        nextButton = (TextView) findViewById(R.id.btn_next);
        getCodeButton = (TextView) findViewById(R.id.btn_getVerfyCode);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        loadingDialog = DialogFactory.createLoadingDialog(this, "正在发送请求...");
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
    protected void onDestroy() {
        // Stops the timer so no further ticks are posted to the handler for this destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();

        // The cast to LogRecord picks the flushAll overload that takes a record, passing null.
        Logger2.flushAll((LogRecord) null);
    }

    public void requestVerifyCode() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The teacher id is sent as text, so a missing extra gives "0".
        ApiRequestHelper.sendRequest(new RegisterCodeParameter(phone, teacherId + ""),
                new ApiResultListener() {

                    @Override
                    public void onError(int errorCode, String message) {
                        if (!isFinishing()) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtils.makeCustomToast(message).show();
                            // On failure the tip and button invite a resend, and no countdown is
                            // started, so the button stays clickable.
                            tipText.setText("没有收到验证码，点击重新获取");
                            getCodeButton.setText("重新获取");
                        }
                    }

                    @Override
                    public void onCompleted(ApiResponse response) {
                        if (!isFinishing()) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            tipText.setText("验证码已发送至手机:" + phone);
                            // The countdown starts only after the server confirms sending, so a
                            // failed request does not lock the resend button.
                            startCountdown(COUNTDOWN_SECONDS);
                        }
                    }

                });
    }

    private void sendRegister(String code) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The phone, code, password, user name, class id and gender are sent, with fixed values in
        // the other slots.
        ApiRequestHelper.sendRequest(new RegisterPasswordParameter(phone, "3", code, pwd,
                "", userName, "", classId,gender), new ApiResultListener() {

            @Override
            public void onError(int errorCode, String message) {
                // Like the other callbacks, the isFinishing check keeps the dialog and toast from
                // running while the screen is closing.
                VerifyCodeActivity.this.canSubmit = true;
                if (!isFinishing()) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtils.makeCustomToast(message).show();
                }
            }

            @Override
            public void onCompleted(ApiResponse response) {
                if (!isFinishing()) {
                    LogReporter.logEvent("m_esPAHUWS", "register_success");

                    if (response instanceof RegisterResponseData) {
                        RegisterResponseData result = (RegisterResponseData) response;
                        if (result != null) {
                            if (result.getRegisterData() != null) {
                                // Worked cases: noRequestAddClass false gives a join. It true with
                                // classId 12 and teacherId 5 skips the join and launches directly.
                                // It true with classId 12 and teacherId 0 still joins.
                                if (!noRequestAddClass) {
                                    joinClass(result.getRegisterData().getKtwelveCode(), result.getRegisterData().getSessionKey(), teacherId, classId);
                                } else {
                                    if (classId != 0 && teacherId != 0) {
                                        if (loadingDialog.isShowing())
                                            loadingDialog.dismiss();
                                        launchRegistration(result.getRegisterData().getKtwelveCode() + "", pwd, phone, classId + "", result.getRegisterData().getSessionKey(), 1);
                                        canSubmit = true;
                                    } else {
                                        joinClass(result.getRegisterData().getKtwelveCode(), result.getRegisterData().getSessionKey(), teacherId, classId);
                                    }
                                }

                            } else {
                                // A response without register data counts as failure, so the
                                // dialog closes and submitting is allowed again.
                                ToastUtils.makeCustomToast("注册失败，请重新注册").show();
                                if (loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                canSubmit = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * With 60 seconds, the first tick comes after one second and the button reads "59秒后重发". The
     * 60th tick shows "0秒后重发", and from the 61st tick on the button is re-enabled. Ticks go on
     * every second until the timer is cancelled here on the next call or in onDestroy.
     */
    public void startCountdown(int seconds) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownSeconds = seconds;
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                // TimerTask runs on the timer's own thread, so it only posts an empty message and
                // leaves all view changes to the handler on the main thread.
                countdownHandler.sendMessage(message);
            }
        };
        countdownTimer = new Timer();
        // Any earlier timer is cancelled above first, so only one countdown ever drives the
        // button.
        countdownTimer.schedule(task, 1000, 1000);
    }

    protected void updateCountdownButton(boolean enable) {
        if (enable) {
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
            getCodeButton.setBackgroundResource(R.drawable.regist_btn_verifycode_selector);
        } else {
            // The pre-decrement both counts down and yields the number shown, so a value of 60
            // displays 59.
            getCodeButton.setText(--countdownSeconds + "秒后重发");
            getCodeButton.setClickable(false);
            getCodeButton.setBackgroundResource(R.drawable.regist_btn_verifycode_unable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            code = codeEdit.getText().toString();
            // An empty code is rejected here before the canSubmit guard, so it never locks
            // submission.
            if (code == null || code.equals("")) {
                ToastUtils.makeToast(R.string.regist_register_pwd_info_code_error, true).show();
                return;
            }
            if (type.equals(REGIST_TYPE)) {
                // The flag is cleared before the request is sent, so taps made while the request
                // is pending are ignored.
                if (canSubmit) {
                    canSubmit = false;
                    sendRegister(code);
                }
            }
        } else if (id == R.id.btn_getVerfyCode) {
            if (type.equals(REGIST_TYPE))
                requestVerifyCode();
        }
    }

    /**
     * The handler is created while the activity is built on the main thread, so it handles the
     * timer's messages on that thread.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the count reaches 0, each later tick just re-enables the button again.
            if (countdownSeconds > 0) {
                updateCountdownButton(false);
            } else {
                updateCountdownButton(true);
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the touch lands outside the focused EditText,
        // then the touch is handled the usual way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent only if nothing in
        // the window used them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch is outside its bounds in the
     * window. For an EditText at (40, 200) sized 300 by 80, a touch at (100, 250) gives false and
     * (100, 300) gives true. With no focus, or a non-EditText in focus, it returns false and the
     * keyboard is left alone.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Callers pass the register data's ktwelve code as uid and its session key as key, and the
     * join request itself uses the teacher id, class id and key.
     */
    private void joinClass(final long uid, final String key, long teacherId, final long classId) {
        ApiRequestHelper.sendRequest(new ClazzJoinParameter(teacherId, classId, key),
                new ApiResultListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (!isFinishing()) {
                            canSubmit = true;
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            // A join failure still leaves a registered account, so the dialog
                            // offers to go on without the class.
                            showJoinClassError(uid + "", message, key);
                        }
                    }

                    @Override
                    public void onCompleted(ApiResponse response) {
                        if (!isFinishing()) {
                            canSubmit = true;
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            if (response instanceof ClassAddResponseData) {
                                ClassAddResponseData result = (ClassAddResponseData) response;
                                LogReporter.logEvent("m_esPAHUWS", "register_add_class_success");
                                // The class id is passed as text in the schoolDormType slot of
                                // launchRegistration.
                                launchRegistration(uid + "", pwd, phone, classId + "", key, 1);
                            }
                        }
                    }
                });
    }

    /**
     * The first argument, which joinClass fills with the uid, becomes launchRegistration's uid,
     * and the third, filled with the session key, goes into its leanCloudId slot.
     */
    protected void showJoinClassError(final String key, String message, final String password) {
        addClassDialog = DialogFactory.createConfirmDialogWithExtras(VerifyCodeActivity.this, "加入班级异常", message
                , new Callback() {

                    @Override
                    public void onAction() {
                        // Continuing from here passes an empty class id, since the join did not
                        // succeed.
                        launchRegistration(key, pwd, phone, "", password, 1);
                    }

                }, new Callback() {

                    @Override
                    public void onAction() {
                        addClassDialog.cancel();
                    }
                }, false, "直接登录", "取消");
        // The show is guarded so a dialog that is already showing is not shown a second time, and
        // the title is shortened only after the dialog is up.
        if (!addClassDialog.isShowing()) {
            addClassDialog.show();
        }
        addClassDialog.ellipsizeTitle();
    }

    private void launchRegistration(String uid, String password, String phone,String schoolDormType, String leanCloudId,int registerType) {
        // The UserInfo carries only the uid, password, phone and class-id text, and ExternalJumper
        // opens the next page with it and an empty string.
        UserInfo userInfo = new UserInfo(uid, password, phone, schoolDormType);

        ExternalJumper.openPageWithUserInfo(this, userInfo,"", 1);
    }
}
