/*
 * Counts down on a verification-code button: on each tick it disables the button and shows the
 * remaining seconds on the pressed background, and on finish it restores the prompt text,
 * clickability and normal background. The caller must call start().
 */
package com.galveren.flippedjxb.sdk.stats;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.R;

public class ResendCodeTimer extends CountDownTimer {

    private TextView codeButton;

    public ResendCodeTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeButton = button;
    }

    @Override
    public void onTick(long l) {
        codeButton.setClickable(false);
        // l is in milliseconds and integer division truncates, so 59,500 ms shows 59 seconds.
        codeButton.setText("重新发送(" + l / 1000 + "秒)");
        codeButton.setBackgroundResource(R.drawable.ienglish_dialog_code_bg_press);
    }

    @Override
    public void onFinish() {
        codeButton.setText("获取验证码");
        codeButton.setClickable(true);
        codeButton.setBackgroundResource(R.drawable.ienglish_dialog_code_bg_normal);
    }
}
