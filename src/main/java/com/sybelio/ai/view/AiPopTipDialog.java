package com.sybelio.ai.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.audio.AudioPlayManager;

/**
 * 通关秘籍 / 警告弹窗：吉祥物、标题、内容和按钮。显示时播放内容音频，音频播完后按钮才可点。
 */
public class AiPopTipDialog extends Dialog {

    private String audioUrl;
    private Button button;

    public AiPopTipDialog(Activity activity, String title, String content, String audioUrl, String buttonText,
            int imageRes, View.OnClickListener listener) {
        super(activity);
        this.audioUrl = audioUrl;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(40, 40, 40, 40);
        ImageView image = new ImageView(activity);
        image.setImageResource(imageRes);
        layout.addView(image);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF333333);
            layout.addView(titleView);
        }
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextColor(0xFF666666);
        layout.addView(contentView);
        button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        if (!TextUtils.isEmpty(audioUrl)) {
            button.setEnabled(false);
            AudioPlayManager.getInstance().releaseAll();
            AudioPlayManager.getInstance().startPlay(audioUrl);
        }
    }

    /**
     * 内容音频播完
     */
    public void onAudioFinished() {
        button.setEnabled(true);
    }
}
