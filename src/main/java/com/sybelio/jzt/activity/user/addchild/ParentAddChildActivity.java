/*
 * Collects a child's account number and password, checks them locally and sends them through
 * RequestDispatcher, with this activity as the ApiListener that gets the outcome. initViews wires
 * the form, and both the keyboard GO action and the submit button lead to submitLogin. A
 * successful response either opens the parent status page for the returned student id or refreshes
 * user data, broadcasts a refresh event and closes the screen. A failure shows a toast that uses
 * the server message or, if that is empty, a text chosen by error code. Focus changes mark which
 * field's icon is active, and closing the screen or tapping outside the fields hides the soft
 * keyboard.
 */
package com.sybelio.jzt.activity.user.addchild;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.LoginParamBuilder;
import com.sybelio.jzt.api.ParentApiResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentAddChildActivity extends MyBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ApiListener {

    private static String SUCCESS_TAG = "success";
    private CommonHeaderView headerView;
    /**
     * Intent extra key read once in onCreate into formFunc.
     */
    public static final String FORM_FUNC_KEY = "KEY_FORM_FUNC";
    private EditText accountInput;
    private EditText pwdInput;
    private Button submitButton;
    private ImageView accountIcon;
    private ImageView pwdIcon;
    private ImageView accountClearButton;
    /**
     * Stays "" only when there is no intent; if the intent lacks the extra, getStringExtra returns
     * null and replaces it.
     */
    private String formFunc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_add_child);
        if (getIntent() != null) {
            formFunc = getIntent().getStringExtra(FORM_FUNC_KEY);
        }
        // Logs the page-open event with a single slot value taken from
        // ParentLoginRequestManager.Companion.showLoadingDialog(); the submit button logs the same
        // way with its own event id.
        EventLogger.logEventSlots("m_f1kSDnHG", "o_rPZQtFe8", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
        initViews();

    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.add_child_title);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        headerView.setCenterTitle("");
        headerView.setTitleBackgroundColor(R.color.transparent);
        headerView.setBottomLineVisibility(View.INVISIBLE);
        headerView.setLeftIcon(R.drawable.parent_login_back_white_image);
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // Only header click id 0 closes the screen; every other id is ignored.
                if (id == 0) {
                    finish();
                }
            }
        });
        accountInput = (EditText) findViewById(R.id.parent_add_child_account);
        // setRawInputType asks for a numeric keyboard but does not change the key listener, so
        // submitLogin still has to validate the account.
        accountInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        accountInput.setOnFocusChangeListener(this);
        accountClearButton = (ImageView) findViewById(R.id.parent_add_child_account_clear);
        accountClearButton.setOnClickListener(this);
        accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO submits, but returning true consumes every editor action, so
                // actions such as NEXT do not move focus to the password field.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        submitLogin();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        accountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows the text: it is hidden at length 0 and shown as soon as
                // one character is present.
                if (s.length() == 0) {
                    accountClearButton.setVisibility(View.INVISIBLE);
                } else {
                    accountClearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        pwdInput = (EditText) findViewById(R.id.parent_add_child_edit_pwd);
        pwdInput.setOnFocusChangeListener(this);
        submitButton = (Button) findViewById(R.id.parent_add_child_btn);
        submitButton.setOnClickListener(this);
        accountIcon = (ImageView) findViewById(R.id.parent_add_child_account_image);
        pwdIcon = (ImageView) findViewById(R.id.parent_add_child_pwd_image);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.parent_add_child_btn:
                // Only the button path logs this event; submitting with the keyboard's GO action
                // calls submitLogin without logging.
                EventLogger.logEventSlots("m_f1kSDnHG", "o_YhIrNkJn", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                submitLogin();
                break;
            case R.id.parent_add_child_account_clear:
                accountInput.setText("");
                // setText("") already triggers afterTextChanged, which hides the button, so this
                // line repeats that result.
                accountClearButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    private void submitLogin() {
        String account = accountInput.getText().toString();
        String pwd = pwdInput.getText().toString();
        String msg = null;
        // Checks run in order: both fields must be non-empty, then the account must pass
        // MobileMaskUtil.isValidAccount with its own length. Only when both pass is the request
        // sent, and msg then stays null so no toast appears.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)) {
            msg = getString(R.string.setting_account_pwd_null);
        } else if (!MobileMaskUtil.isValidAccount(account, account.length())) {
            msg = getString(R.string.setting_account_wrong);
        } else {
            // 添加学生
            LoginParamBuilder builder = new LoginParamBuilder(account, pwd);
            // The result comes back through this activity's onSuccess or onError3.
            RequestDispatcher.dispatch(builder, this);
        }

        if (msg != null) {
            ToastUtil.makeText(msg).show();
        }
    }

    @Override
    public void onSuccess(ApiResponse apis) {
        // A response that arrives while the screen is closing is dropped, so it does not navigate
        // or show anything.
        if (isFinishing()) {
            return;
        }

        if (apis == null) {
            return;
        }

        // The cast expects the dispatcher to deliver a ParentApiResponse. If the raw data is not a
        // JSON object, the JSONException is only printed and the screen stays as it is.
        final String json = ((ParentApiResponse) apis).getRawData();
        try {
            JSONObject obj = new JSONObject(json);
            if (!StringUtils.isEmpty(json)) {
                //学生id
                String sid = obj.optString("student_id");
                // optBoolean returns false when the key is missing, so such a response takes the
                // refresh-and-close branch; a missing student_id gives "".
                boolean isNeedLoadIdentity = obj.optBoolean("need_load_identity");
                obj.optString("message");
                if (isNeedLoadIdentity) {
                    // Same route call that ParentHasChildActivity makes from its add button; this
                    // screen stays open underneath.
                    ParentPageRouter.openParentStatus(this, sid, "", "activity_type_add_child", "addchild");
                } else {
                    UserInfoManager.getInstance().postRefreshEvent();
                    // Event 1019 is sent through EventCenter after the UserInfoManager refresh, so
                    // pages listening for it can reload before this screen finishes.
                    EventCenter.Event eventRefreshPage = new EventCenter.Event(1019);
                    EventCenter.dispatch(eventRefreshPage);
                    EventLogger.logEvent("m_esPAHUWS", "add_child_success");
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError3(int error, String msg) {
        // The failure event is logged before the isFinishing check, so it is recorded even when no
        // toast is shown.
        EventLogger.logEvent("m_esPAHUWS", "add_child_wrong");
        if (isFinishing()) {
            return;
        }
        // A non-empty server message always wins. Otherwise, error 1001 with an empty msg shows
        // error_network_connect, and an unlisted code such as 500 falls to error_login_failed.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.makeText(msg).show();
        } else {
            String errorMsg = null;
            switch (error) {
                case 30000:
                    errorMsg = getString(R.string.error_no_network);
                    break;
                case 1001:
                    errorMsg = getString(R.string.error_network_connect);
                    break;
                case 2002:
                    errorMsg = getString(R.string.error_data_parse);
                    break;
                default:
                    errorMsg = getString(R.string.error_login_failed);
                    break;
            }
            ToastUtil.makeText(errorMsg).show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        switch (id) {
            case R.id.parent_add_child_account:
                // Gaining focus marks this field's icon as active; losing it sets the hint back to
                // the default string.
                if (hasFocus) {
                    setAccountTabActive(true);
                } else {
                    accountInput.setHint(getString(R.string.setting_add_child_account_text));
                }
                break;

            case R.id.parent_add_child_edit_pwd:
                if (hasFocus) {
                    setAccountTabActive(false);
                } else {
                    pwdInput.setHint(getString(R.string.setting_add_child_pwd_text));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Exactly one of the two icons is activated after each call.
     */
    public void setAccountTabActive(boolean isAccountActive) {
        if (isAccountActive) {
            accountIcon.setActivated(true);
            pwdIcon.setActivated(false);
        } else {
            accountIcon.setActivated(false);
            pwdIcon.setActivated(true);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard through the decor view's token before closing, so it does not stay
        // open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // onTouchEvent only gets touches that no view consumed, such as taps on empty space; on
        // ACTION_DOWN it hides the keyboard for the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
