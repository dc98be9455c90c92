/*
 * Lets a parent set a new password for the currently selected child. onCreate binds the views,
 * then loadChildInfo looks for that child among the parent's students to fill the name, number and
 * hint, and it dispatches a GetChildDoudouRequest. The two masked inputs start disabled and light
 * their icons as text is typed. The send button and the IME Go action both run submitResetPwd,
 * which checks the fields locally before dispatching a ParentTabInfoApiParameter. Replies come
 * back through onSuccess or onError, and the screen closes only on a ResetChildPwdResponseData
 * whose result equals success, ignoring case.
 */
package com.sybelio.jzt.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.GetChildDoudouRequest;
import com.sybelio.jzt.api.GetChildDoudouResponse;
import com.sybelio.jzt.api.ParentTabInfoApiParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.ResetChildPwdResponseData;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.ResetChildPwdMessageResult;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CommonPhoneSpaceEditText;
import com.sybelio.jzt.view.login.ParentCommonLoginAccountView;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own ApiListener, so replies to both request types arrive in the same onSuccess and
 * are told apart by instanceof.
 */
public class ResetChildPwdActivity extends MyBaseActivity implements View.OnClickListener, ApiListener {

    private CommonHeaderView mCommonHeaderView;

    private TextView mLeftBackButton;
    private Button sendBtn;
    /**
     * Compared against the lowercased server result, so it must stay lowercase to ever match.
     */
    private static String RESET_CHILD_PWD_SERVICE_RESULT_SUCCESS = "success";

    /**
     * Set only by loadChildInfo when a child is selected and the parent info exists; it stays null
     * otherwise.
     */
    private String parentId;
    private String childId;

    private AutoDownloadImgView studentIconImg;
    private TextView studentNameText;
    private TextView studentNumText;
    private TextView infoText;

    private MyInfoItem item;

    private ParentCommonLoginAccountView oldPwdEditText;
    private ParentCommonLoginAccountView newPwdEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* set view */
        setContentView(R.layout.reset_child_pwd_layout);

        initViews();
        loadChildInfo();
    }

    private void loadChildInfo() {
        childId = UserInfoManager.getInstance().getSelectedChildUserId();
        item = UserInfoManager.getInstance().getMyInfo();

        // Nothing is filled in or requested unless a child is selected and parent info exists.
        // childId is assigned before this check either way, and submitResetPwd sends whatever it
        // holds.
        if (!StringUtils.isEmpty(childId) && (item != null)) {
            parentId = String.valueOf(item.getUser_id());

            List<Student> students = item.getStudents();
            if (students != null) {
                for (Iterator<Student> iterator = students.iterator(); iterator.hasNext();) {
                    Student student = iterator.next();
                    // Student ids are turned into Strings to compare with childId. The first match
                    // fills the header and ends the loop; with no match the layout defaults stay.
                    if (String.valueOf(student.getStudent_id()).equals(childId)) {
                        // 加载头像
                        studentIconImg.setImageWithPlaceholder(student.getImg_url(), R.drawable.parent_common_child_default);

                        // 学生名字
                        studentNameText.setText(student.getReal_name());

                        // 学生编号
                        studentNumText.setText(getString(R.string.setting_student_num_text).concat(String.valueOf(childId)));

                        // 修改密码提示
                        infoText.setText(student.getReal_name().concat(getString(R.string.setting_forget_pwd_info)));
                        break;
                    }
                }
            }

            // Dispatched even when no student matched, as long as the guard above passed.
            GetChildDoudouRequest request = new GetChildDoudouRequest(childId);
            RequestDispatcher.dispatch(request, this);
        }
    }

    private void initViews() {
        /* default header view */
        mCommonHeaderView = (CommonHeaderView) findViewById(R.id.reset_child_pwd_title);
        mLeftBackButton = (TextView) mCommonHeaderView.findViewById(R.id.common_header_left_button);
        mLeftBackButton.setVisibility(View.VISIBLE);
        mLeftBackButton.setText("");
        mLeftBackButton.setOnClickListener(this);

        sendBtn = (Button) findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(this);

        studentIconImg = (AutoDownloadImgView) findViewById(R.id.parent_head_child_icon);
        studentNameText = (TextView) findViewById(R.id.student_name);
        studentNumText = (TextView) findViewById(R.id.student_number);
        infoText = (TextView)findViewById(R.id.info_text);

        AlwaysMarqueeTextView centerTitle = (AlwaysMarqueeTextView) mCommonHeaderView
                .findViewById(R.id.common_header_center_title);
        centerTitle.setText(R.string.user_resetpwd);

        oldPwdEditText = (ParentCommonLoginAccountView) findViewById(R.id.parent_child_resest_pwd_old);
        newPwdEditText = (ParentCommonLoginAccountView) findViewById(R.id.parent_child_resest_pwd_new);

        setupOldPwdInput();
        setupNewPwdInput();
    }

    private void setupOldPwdInput() {
        // Keeps the icon activation and the clear button in step with the field: any text turns
        // both on, and null or empty turns both off.
        oldPwdEditText.setPhoneInputListener(new CommonPhoneSpaceEditText.InputChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                if (text != null && text.length() != 0) {
                    setOldPwdActivated(true);
                    oldPwdEditText.setClearButtonVisible(true);
                } else {
                    setOldPwdActivated(false);
                    oldPwdEditText.setClearButtonVisible(false);
                }
            }
        });

        // Masks typed characters as password dots; the field is an account-input widget used here
        // for a password.
        oldPwdEditText.getPhoneEdit().setTransformationMethod(PasswordTransformationMethod.getInstance());
        oldPwdEditText.getPhoneEdit().setHint("输入密码");
        // 默认不可编辑 编辑可用点可用
        oldPwdEditText.setPhoneEditEnabled(false);
        oldPwdEditText.setPhoneIconResource(R.drawable.parent_reset_pwd_icon_btn_selector);
    }

    private void setupNewPwdInput() {
        newPwdEditText.setPhoneInputListener(new CommonPhoneSpaceEditText.InputChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                if (text != null && text.length() != 0) {
                    setNewPwdActivated(true);
                    newPwdEditText.setClearButtonVisible(true);
                } else {
                    setNewPwdActivated(false);
                    newPwdEditText.setClearButtonVisible(false);
                }
            }
        });

        // Submits only on IME_ACTION_GO. Returning true for every action consumes them all, so
        // other editor actions get no default handling.
        newPwdEditText.getPhoneEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    // 此处为发送处理
                    submitResetPwd();
                    break;
                default:
                    break;
                }
                return true;
            }
        });
        newPwdEditText.getPhoneEdit().setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdEditText.getPhoneEdit().setHint("输入新密码");
        // 默认不可编辑 编辑可用点可用
        newPwdEditText.setPhoneEditEnabled(false);
        newPwdEditText.setPhoneIconResource(R.drawable.parent_change_phone_pwd_icon_btn_selector);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_header_left_button:
            finish();
            break;

        case R.id.send_btn:
            submitResetPwd();
            break;

        default:
            break;
        }
    }

    /**
     * Sets the icon's activated state, which the selector drawable set in setupOldPwdInput can use
     * to change the image.
     */
    public void setOldPwdActivated(boolean active) {
        if (active) {
            oldPwdEditText.getPhoneIcon().setActivated(true);
        } else {
            oldPwdEditText.getPhoneIcon().setActivated(false);
        }
    }

    public void setNewPwdActivated(boolean active) {
        if (active) {
            newPwdEditText.getPhoneIcon().setActivated(true);
        } else {
            newPwdEditText.getPhoneIcon().setActivated(false);
        }
    }

    /**
     * If either field is empty, the missing-field message is chosen; if both are filled but
     * differ, the mismatch message replaces it. Example: "a" and "a" sends; "a" and "b" toasts the
     * mismatch; "" and "b" toasts the missing-field message. A request carrying childId and the
     * first field's text is sent only when no message was chosen.
     */
    private void submitResetPwd() {
        String oldPwd = oldPwdEditText.getPhone();
        String newPwd = newPwdEditText.getPhone();

        String errorInfo = null;
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
            errorInfo = getString(R.string.setting_pwd_or_confirm_null);
        }

        if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(newPwd) && !oldPwd.equals(newPwd)) {
            errorInfo = getString(R.string.setting_pwd_and_confim_not_same);
        }

        if (errorInfo != null) {
            ToastUtil.makeToast(errorInfo).show();
        } else {
            ParentTabInfoApiParameter request = new ParentTabInfoApiParameter(childId, oldPwd);
            RequestDispatcher.dispatch(request, ResetChildPwdActivity.this);
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // 密码重置
        if (response instanceof ResetChildPwdResponseData) {
            ResetChildPwdMessageResult result = ((ResetChildPwdResponseData) response).getResult();
            if (result != null) {
                String text = result.getResult();

                if (text != null && text.toLowerCase().equals(RESET_CHILD_PWD_SERVICE_RESULT_SUCCESS)) {
                    ToastUtil.makeToast(getString(R.string.setting_reset_child_pwd_ok)).show();
                    //个人中心--设置 点击修改密码-修改密码成功
                    StatsTracker.logEvent("m_1dib82tl","childpw_reset_success");
                    finish();
                }
            }
        }

        // 获取学生信息
        if (response instanceof GetChildDoudouResponse) {
            GetChildDoudouResponse getChildDoudouResponse = (GetChildDoudouResponse) response;

        }
    }

    @Override
    public void onError(int errorCode, String error) {
        // Skipped while the activity is finishing, so a closing screen shows no toast. A non-empty
        // server message wins; otherwise 30000, 1001 and 2002 pick the no-network, connect and
        // parse strings, and any other code the generic failure text.
        if (!isFinishing()) {
            if (!StringUtils.isEmpty(error)) {
                ToastUtil.makeToast(error).show();
            } else {
                String errorStr;
                switch (errorCode) {
                case 30000:
                    errorStr = getString(R.string.error_no_network);
                    break;
                case 1001:
                    errorStr = getString(R.string.error_network_connect);
                    break;
                case 2002:
                    errorStr = getString(R.string.error_data_parse);
                    break;
                default:
                    errorStr = getString(R.string.error_login_failed);
                    break;
                }

                ToastUtil.makeToast(errorStr).show();
            }
        }
    }

    @Override
    public void finish() {
        // 关闭软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard with the decor view's window token before closing. This covers both
        // the back button and the path after a successful reset.
        if (null != imm) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白处关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // On a touch-down that reaches the activity while a focused view has a window token, the
        // keyboard is hidden. The event is still passed to the default handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
