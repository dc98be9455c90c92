/*
 * Phone and SMS-code login screen, which also serves as phone binding after a WeChat login when
 * EXTRA_LOGIN_WEIXIN is set. onCreate reads the intent extras, builds the views, may launch a
 * third-party app, starts the update service, installs the server-notice callback and registers
 * for event 6000. A code request goes through ParentPageRouter.requestVerifyCode, and event 6000
 * then starts the 120-second resend countdown on the timer. Submitting calls
 * ParentLoginRequestManager with mode 2 for phone login or mode 1 for WeChat binding. The static
 * saveLoginInfo helpers store which child is selected.
 */
package com.sybelio.jzt.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.ResultDispatcher;
import com.sybelio.jzt.analytics.ServerSettingController;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CommonPhoneSpaceEditText;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:家长端登陆
 */
public class ParentLoginCodeActivity extends MyBaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        EventCenter.EventListener {

    Logger2 logger = new Logger2("LoginActivity");

    /**
     * Expected length handed to MobileMaskUtil.isValidPhone before a code is requested.
     */
    private static int phoneNumberLength = 11;
    /**
     * Starting value of the resend countdown, read once each time the countdown starts.
     */
    private static int codeCountdownSeconds = 120;

    private ImageView phoneIcon;
    private ImageView codeIcon;
    private TextView titleView;
    private RelativeLayout serverInfoLayout;

    private TextView getCodeView;
    public static final String EXTRA_HINT_USER_LOGIN_INFO = "hint_user_login_info";
    public static final String EXTRA_HINT_USER_LOGIN = "hint_user_login";
    public static final String EXTRA_LOGIN_SOURCE = "key_login_source";
    public static final String EXTRA_LOGIN_FORM_FUNC_DETAIL = "key_login_form_func_detail";
    public static final String EXTRA_LOGIN_WEIXIN = "key_login_weixin";
    /**
     * Static, so the server-notice dialog is shared by all instances; it is set and shown from the
     * showServerNotice callback.
     */
    public static CustomAlertDialog alertDialog = null;

    public TextView serverInfo;

    private CommonPhoneSpaceEditText phoneEdit;
    private EditText codeEdit;

    private ImageView phoneClearButton;
    private Button loginButton;
    private TextView helpButton;

    private String phone;
    private String code;
    private Dialog loadingDialog;
    private LinearLayout serverTypeLayout;

    private String thirdPackageName;
    private String thirdDownloadUrl;

    private TimerTask countdownTask;
    /**
     * One timer per activity; each startCountdown schedules a new one-second task on it.
     */
    private Timer timer = new Timer();
    private int countdown;
    private boolean hintUserLogin = false;

    private String loginFuncDetail = "";
    private String loginSource = "";
    private boolean weixinLogin = false;

    /**
     * Either "phone" or "wechat"; it is sent as the second slot in this screen's analytics events.
     */
    private String loginType = "phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_new);
        if (getIntent() != null) {
            hintUserLogin = getIntent().getBooleanExtra(EXTRA_HINT_USER_LOGIN, false);
            // These extras may be null; the isEmpty checks below replace null or empty values with
            // "login" and "0".
            loginFuncDetail = getIntent().getStringExtra(EXTRA_LOGIN_FORM_FUNC_DETAIL);
            loginSource = getIntent().getStringExtra(EXTRA_LOGIN_SOURCE);
            weixinLogin = getIntent().getBooleanExtra(EXTRA_LOGIN_WEIXIN, false);
        }


        if (StringUtils.isEmpty(loginFuncDetail)) {
            loginFuncDetail = "login";
        }
        if (StringUtils.isEmpty(loginSource)) {
            loginSource = "0";
        }


        initViews();
        // The clear button stays hidden until the phone field has focus and contains text.
        phoneClearButton.setVisibility(View.INVISIBLE);

        if (weixinLogin) {
            loginType = "wechat";
        }
        EventLogger.logEventSlots("m_I4YTOf01", "o_yF0vEv0R", new String[]{loginFuncDetail, loginType});

        // The null savedInstanceState check makes the third-party app open only on first creation,
        // not when the activity is recreated.
        if (getIntent() != null && savedInstanceState == null) {
            thirdPackageName = getIntent().getStringExtra("parent_third_package_name");
            thirdDownloadUrl = getIntent().getStringExtra("parent_third_download_url");

            if (!StringUtils.isEmpty(thirdPackageName)) {
                CommonUtils.openThirdApp(this, thirdPackageName, thirdDownloadUrl);
            }
        }

        startUpdateService();
        showServerNotice();
        // Event 6000 starts the resend countdown in onEvent; the listener is removed in onDestroy.
        EventCenter.register(6000, this);
    }

    private void startUpdateService() {
        // The login flag is set before the service starts, and any exception from starting the
        // service is only printed.
        try {
            AppBaseLayoutConfig.setAppIsLogin(true);
            Intent versionService = new Intent(ParentLoginCodeActivity.this, UpdateVersionService.class);
            versionService.setPackage(getPackageName());
            versionService.putExtra("open_servie_type", 2);
            versionService.putExtra("open_servie_log_time", 2);
            startService(versionService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        phoneEdit = findViewById(R.id.login_edit_phone);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        titleView = findViewById(R.id.parent_login_title);
        phoneClearButton = (ImageView) findViewById(R.id.parent_login_edit_account_clear);
        loginButton = (Button) findViewById(R.id.login_login_code_btn);
        loginButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);

        codeEdit = (EditText) findViewById(com.yiqizueqqoye.jzt.R.id.login_input_message_code);
        codeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        codeEdit.setOnFocusChangeListener(this);

        // Only afterTextChanged is used: the login button is enabled exactly when the code field
        // is non-empty, and the phone field plays no part.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        //设置图标
        phoneIcon = findViewById(R.id.parent_login_phone_image);
        codeIcon = findViewById(R.id.parent_login_code_image);

        serverInfo = (TextView) findViewById(R.id.login_server_info);

        findViewById(R.id.login_server_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentPageRouter.openWebPage(ParentLoginCodeActivity.this, "view/mobile/parent/user_agreement");
                EventLogger.logEventSlots("m_i6wnEBKO", "o_yo5URhth", new String[]{"login"});
            }
        });

        findViewById(R.id.login_server_add_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEventSlots("m_i6wnEBKO", "o_yo5URhth", new String[]{"login"});
                ParentPageRouter.openWebPage(ParentLoginCodeActivity.this, "view/mobile/parent/close_off");
            }
        });

        // Pre-fills the last login phone. This also seeds the phone field that bindWechatPhone
        // sends.
        phone = UserInfoManager.getInstance().getLoginPhone();
        if (!StringUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }

        serverTypeLayout = findViewById(R.id.servier_type);
        // The server selector is bound only when the environment switch is on.
        if (ServerConfig.isEnvSwitchOn()) {
            ServerSettingController.getInstance(ParentLoginCodeActivity.this).setRootView(serverTypeLayout);
            ServerSettingController.getInstance(ParentLoginCodeActivity.this).bind();

        }

        helpButton = findViewById(R.id.parent_login_help_btn);
        helpButton.setOnClickListener(this);

        // The help button is made visible only with the hint extra; otherwise it keeps its
        // visibility from the layout.
        if (hintUserLogin) {
            helpButton.setVisibility(View.VISIBLE);
        }

        CommonHeaderView commonHeaderView = (CommonHeaderView) findViewById(R.id.parent_login_head_view);
        commonHeaderView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        commonHeaderView.setBottomLineVisibility(View.INVISIBLE);
        commonHeaderView.setLeftIcon(R.drawable.parent_login_back_image);
        commonHeaderView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {
            @Override
            public void onHeaderClick(int v) {
                // Header click index 0 closes the screen; every other index is ignored.
                switch (v) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        serverInfoLayout = findViewById(R.id.parent_login_server_info_layout);

        // Sets the phone icon and login button to match the pre-filled text before the user
        // interacts.
        updatePhoneFieldState();
        updateLoginButtonState();
        if (weixinLogin) {
            titleView.setText("手机绑定");
        } else {
            // Stored third-party login state is cleared only for a plain phone login, so a WeChat
            // binding keeps it.
            ParentThirdLoginManager.Companion.getInstance().clearLoginState();
            titleView.setText("手机登录");
        }
        getCodeView = findViewById(R.id.parent_login_get_message_code);
        getCodeView.setOnClickListener(this);
    }

    /**
     * Enabled and clickable are switched together, so an empty code field blocks both the look and
     * the click of the button.
     */
    public void updateLoginButtonState() {
        if (StringUtils.isEmpty(codeEdit.getText().toString())) {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
            loginButton.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.parent_login_edit_account_clear:
                phoneEdit.setText("");
                phoneClearButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.parent_login_get_message_code:
                EventLogger.logEventSlots("m_I4YTOf01", "o_dygzPw4g", new String[]{loginFuncDetail, loginType});
                // Focus moves to the code field even when the number is rejected and no code is
                // requested.
                requestMessageCode();
                codeEdit.requestFocus();
                break;
            case R.id.login_login_code_btn:
                EventLogger.logEventSlots("m_I4YTOf01", "o_Cs0EQt7b", new String[]{loginFuncDetail, loginType});
                submitLogin();
                break;
            case R.id.parent_login_help_btn:
                showHelpDialog();
                break;
            default:
                break;
        }
    }

    private void requestMessageCode() {
        // The number from the field is saved to this.phone, which bindWechatPhone sends later.
        String phone = phoneEdit.getPhoneNumber();
        this.phone = phone;
        // An invalid number only shows a toast. The countdown does not start here but only when
        // event 6000 arrives.
        if (MobileMaskUtil.isValidPhone(phone, phoneNumberLength)) {
            ParentPageRouter.requestVerifyCode(this, phone, loginFuncDetail);
        } else {
            ToastUtil.makeText(R.string.login_input_telephone_num_error_text).show();
        }

    }

    /**
     * Passing "" selects the first child in the list.
     */
    public static void saveLoginInfo(MyInfoItem info) {
        saveLoginInfoForChild(info, "");
    }

    /**
     * A null info saves nothing. With no selection, the first student becomes the selected child,
     * or both values become "" when there are none. With a selection, the list is searched: for
     * students 11 and 22, selecting "22" stores 22 and that child's name, while "33" stores "" for
     * both. A null student list in that branch also leaves both as "".
     */
    public static void saveLoginInfoForChild(MyInfoItem info, String selectStudentId) {

        String parentAlias = "";
        String parentRealName = "";
        EventLogger.logEventCounted("m_mJOVpgSN", "o_F7pU40VX");
        if (info != null) {
            // 刷新 jpush_tag
            UserInfoManager.getInstance().updatePushTags(info.getJpush_tags(), info.getUser_id() + "");
            if (info.isLoginNewcreat()) {
                EventLogger.logEventCounted("login", "login_newcreat");
            }
            if (StringUtils.isEmpty(selectStudentId)) {

                if (info.getStudents() != null && info.getStudents().size() != 0) {
                    parentAlias = info.getStudents().get(0).getStudent_id() + "";
                    parentRealName = info.getStudents().get(0).getReal_name();
                }
            } else {
                if (info.getStudents() != null) {
                    boolean found = false;
                    for (int i = 0; i < info.getStudents().size(); i++) {
                        parentAlias = info.getStudents().get(i).getStudent_id() + "";
                        parentRealName = info.getStudents().get(i).getReal_name() + "";
                        if (StringUtils.isEqual(selectStudentId, parentAlias)) {
                            found = true;
                            break;
                        }
                    }
                    // 没有匹配的孩子时清空选择
                    if (!found) {
                        parentAlias = "";
                        parentRealName = "";
                    }
                }

            }


            PreferenceUtils.putString("shared_preferences_set",
                    "shared_preferences_select_child_user_id", parentAlias);
            PreferenceUtils.putString("shared_preferences_set",
                    "shared_preferences_select_child_user_name", parentRealName);
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.login_edit_phone:
                if (hasFocus) {
                    setPhoneIconActivated(true);
                    String phone = phoneEdit.getText().toString();
                    // Gaining focus lights the phone icon, and the clear button appears only if
                    // there is text.
                    if (phone != null && phone.length() > 0) {
                        phoneClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Losing focus sets the icon from whether text remains and always hides the
                    // clear button.
                    updatePhoneFieldState();
                    phoneClearButton.setVisibility(View.INVISIBLE);
                }
                break;
            case com.yiqizueqqoye.jzt.R.id.login_input_message_code:
                if (hasFocus) {
                    setCodeIconActivated(true);
                } else {
                    // The code icon stays lit after focus leaves as long as a code has been typed.
                    if (StringUtils.isEmpty(codeEdit.getText().toString())) {
                        setCodeIconActivated(false);
                    } else {
                        setCodeIconActivated(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    public void updatePhoneFieldState() {
        if (!StringUtils.isEmpty(phoneEdit.getText().toString())) {
            setPhoneIconActivated(true);
        } else {
            setPhoneIconActivated(false);
        }
    }

    public void setPhoneIconActivated(boolean activated) {
        if (activated) {
            phoneIcon.setActivated(true);
        } else {
            phoneIcon.setActivated(false);
        }
    }

    public void setCodeIconActivated(boolean activated) {
        if (activated) {
            codeIcon.setActivated(true);
        } else {
            codeIcon.setActivated(false);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before every finish, including the header back button.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
        }

        super.finish();
    }

    private void submitLogin() {
        // Here the phone is only checked for being empty, not validated with isValidPhone as in
        // requestMessageCode.
        String phone = phoneEdit.getPhoneNumber();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.makeText(R.string.login_input_telephone_num_error_text).show();
            return;
        }

        code = codeEdit.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.makeText(R.string.login_security_message_num).show();
            return;
        }

        if (weixinLogin) {
            // bindWechatPhone sends this.phone, which was last set by requestMessageCode or the
            // pre-fill in initViews, not the local value read above.
            bindWechatPhone();
        } else {
            // Mode 2 is the phone-login request; bindWechatPhone uses mode 1 with the same phone,
            // code, source and detail.
            ParentLoginRequestManager.Companion.getInstance(ParentLoginCodeActivity.this).requestLoginInfo(ParentLoginCodeActivity.this, phone, code, 2, loginSource, loginFuncDetail);
        }
    }

    public void bindWechatPhone() {
        ParentLoginRequestManager.Companion.getInstance(ParentLoginCodeActivity.this).requestLoginInfo(ParentLoginCodeActivity.this, phone, code, 1, loginSource, loginFuncDetail);
    }

    private void startCountdown() {
        // The get-code view stays disabled until the countdown reaches zero.
        getCodeView.setEnabled(false);
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread, so every view update is posted to the UI
                // thread.
                ParentLoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting at 120, the first tick runs at once and shows "120s后重试". After
                        // the tick that shows 1, the next one sees 0, re-enables the view, shows
                        // "重新获取" and cancels the task, leaving countdown at -1.
                        if (countdown <= 0) {
                            getCodeView.setEnabled(true);
                            getCodeView.setText("重新获取");
                            countdownTask.cancel();
                            getCodeView.setTextColor(getResources().getColor(R.color.parent_common_3_base_color));
                        } else {
                            getCodeView.setText(countdown + "s后重试");
                            getCodeView.setTextColor(getResources().getColor(R.color.parent_common_3_text_title_hint_color));
                        }
                        countdown -= 1;
                    }
                });
            }
        };

        // The counter is reset before scheduling. The delay is 0 and the period is 1000 ms, so the
        // first label appears at once.
        countdown = codeCountdownSeconds;
        timer
                .schedule(countdownTask, 0, 1000);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A press on the activity's own area hides the keyboard for whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    private void showHelpDialog() {
        // The dialog cannot be cancelled by back or outside taps; only its close button dismisses
        // it.
        final Dialog dialog = new Dialog(this, R.style.define_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(R.layout.parent_login_help_dialog, null);
        root.findViewById(com.yiqizueqqoye.jzt.R.id.parent_login_help_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        dialog.show();
    }

    private void showServerNotice() {
        // Replaces the callback on the shared ResultDispatcher. Posting to the UI thread keeps the
        // dialog work correct whichever thread calls onResult.
        ResultDispatcher.getInstance().setCallback(new ResultDispatcher.ResultCallback() {
            @Override
            public void onResult(final boolean success, final String info, final String url) {
                ParentLoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // A non-empty info replaces the default notice text.
                            String msg = getString(R.string.parent_server_code_999_info);
                            if (!StringUtils.isEmpty(info)) {
                                msg = info;
                            }
                            alertDialog = DialogFactory.createAlertDialog(ParentLoginCodeActivity.this, "", msg, new BaseDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick() {
                                    alertDialog.dismiss();
                                    // "查看详情" opens the URL with ACTION_VIEW; failures such as a
                                    // missing handler are caught and printed.
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new BaseDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick() {
                                    alertDialog.dismiss();
                                }
                            }, true, "查看详情", "稍后重试");

                            // With a URL, the two-button layout is used; without one, the
                            // single-button layout.
                            if (!StringUtils.isEmpty(url)) {
                                alertDialog.setLayoutRes(R.layout.update_alert_dialog);
                            } else {
                                alertDialog.setLayoutRes(R.layout.update_single_dialog);
                            }
                            if (!alertDialog.isShowing()) {
                                alertDialog.show();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Only event 6000 is handled, the only id this screen registers for.
        if (event != null && event.id == 6000) {
            startCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(6000, this);
    }
}
