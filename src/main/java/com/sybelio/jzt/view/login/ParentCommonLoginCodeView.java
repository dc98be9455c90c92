/*
 * Verification-code input row. Its send button opens an image-code login page, either for the
 * logged-in user's id or for a phone number given through setPhone. Sending and counting down are
 * separate steps: sendCode only navigates, and the button is locked only when another caller runs
 * startCountdown. The countdown ticks once per second on a java.util.Timer thread and posts each
 * tick to the UI thread. For that reason the view's context must be an Activity.
 */
package com.sybelio.jzt.view.login;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.view.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ParentCommonLoginCodeView extends RelativeLayout implements View.OnClickListener {

    private EditText codeEdit;

    private ImageView codeImage;

    private TextView sendCodeButton;

    /**
     * Static, so the 120-second length is shared by every instance.
     */
    private static int countdownSeconds = 120;
    /**
     * One timer per view. Each startCountdown call schedules a new task on this same timer.
     */
    private Timer timer = new Timer();
    private int remainingSeconds;
    private TimerTask countdownTask;

    /**
     * Chooses which phone source sendCode uses. When true, the logged-in user's id is used and the
     * phone field is ignored.
     */
    private boolean useSavedPhone = false;

    public ParentCommonLoginCodeView(Context context) {
        super(context);
    }

    public ParentCommonLoginCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentCommonLoginCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        codeImage = findViewById(R.id.parent_login_common_phone_code_image);
        codeEdit = findViewById(R.id.parent_login_common_message_code);
        sendCodeButton = findViewById(R.id.parent_login_common_get_message_code);

        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent_login_common_get_message_code:
                sendCode();
                break;
        }
    }

    public void setCodeImageResource(int resId) {
        codeImage.setImageResource(resId);
    }

    /**
     * Set by the owner before the send button is tapped. It is used only when useSavedPhone is
     * false.
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public EditText getCodeEdit() {
        return codeEdit;
    }

    public void setUseSavedPhone(boolean useSavedPhone) {
        this.useSavedPhone = useSavedPhone;
    }

    public String getCode() {
        return codeEdit.getText().toString();
    }

    /**
     * 修改验证码输入框提示
     *
     * @param hint 修改后的提示
     */
    public void setCodeHint(String hint) {
        codeEdit.setHint(hint);
    }

    private void sendCode() {
        // The saved-user branch skips phone validation entirely, because the page is opened by
        // user id instead.
        if (useSavedPhone) {
            // 使用已登录用户
            String fz_user_homepage_id = UserInfoManager.getInstance().getLoginUserId();
            ParentPageRouter.openLoginImageCodeByPid(getContext(), fz_user_homepage_id);
        } else {
            // 使用自定义手机号
            String phone_new = phone;
            if (MobileMaskUtil.isMobileValid(phone_new, 11)) {
                String login_type = ParentLoginRequestManager.Companion.getLoginType();
                ParentPageRouter.openLoginImageCodeByPhone(getContext(), phone_new, login_type);
            } else {
                // A phone that fails the check shows a toast, and no page is opened.
                ToastUtil.makeText(R.string.login_input_telephone_num_error_text).show();
            }
        }
    }

    public void startCountdown() {
        sendCodeButton.setEnabled(false);
        // Runs on the timer thread, so every view change inside it is posted through
        // runOnUiThread.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        // Trace: the count starts at 120. The first tick at 0 ms shows "120s后重发",
                        // and the tick near 119 s shows "1s". The tick near 120 s sees 0,
                        // re-enables the button, shows "重新获取" and cancels the task. The decrement
                        // still runs once more, leaving -1.
                        if (remainingSeconds <= 0) {
                            sendCodeButton.setEnabled(true);
                            sendCodeButton.setText("重新获取");
                            // Cancels only this task. The Timer itself stays alive for a later
                            // countdown.
                            countdownTask.cancel();
                            sendCodeButton.setTextColor(getResources().getColor(R.color.parent_common_3_base_color));
                        } else {
                            sendCodeButton.setText(remainingSeconds + "s后重发");
                            sendCodeButton.setTextColor(getResources().getColor(R.color.parent_common_3_text_title_hint_color));
                        }
                        remainingSeconds--;
                    }
                });
            }
        };
        // Must be set before scheduling, because the zero delay makes the first tick run
        // immediately.
        remainingSeconds = countdownSeconds;
        // No initial delay, then one tick every 1000 ms.
        timer.schedule(countdownTask, 0, 1000);
    }
}
