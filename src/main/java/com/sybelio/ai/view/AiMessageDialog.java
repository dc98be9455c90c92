package com.sybelio.ai.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 短暂显示一条提示（如“录音时间过短”），到时自动关闭
 */
public class AiMessageDialog extends Dialog {

    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView messageView;

    public AiMessageDialog(Activity activity) {
        this(activity, activity.getString(com.sybelio.jzt.R.string.ai_record_short_tip));
    }

    public AiMessageDialog(Activity activity, String message) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(48, 32, 48, 32);
        messageView.setTextColor(0xFF333333);
        messageView.setText(message);
        setContentView(messageView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 显示 millis 毫秒后关闭
     */
    public void showFor(long millis) {
        show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, millis);
    }

    public void showWithTimeout(long millis) {
        showFor(millis);
    }
}
