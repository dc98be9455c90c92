/*
 * Shows a tip panel with an optional title, a body text, a mascot image and a confirm button, and
 * ties its visibility to one audio clip. setData stores the content and the clip path. show makes
 * the panel visible, calls releaseAll on the shared AudioPlayManager and then starts that clip.
 * hide makes the panel gone and stops the same path.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.AudioPlayManager;

public class AiDialogStrongTipView extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private ImageView mascotView;
    /**
     * Path that show starts and hide stops. Only setData assigns it, so both calls use the same
     * clip.
     */
    private String audioPath;

    public AiDialogStrongTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_dialog_strong_tip_layout, this);
        confirmButton = findViewById(R.id.ai_dialog_tip_btn);
        titleView = findViewById(R.id.ai_tip_title);
        contentView = findViewById(R.id.ai_tip_content);
        mascotView = findViewById(R.id.ai_tip_mascot);
    }

    public AiDialogStrongTipView(Context context) {
        super(context);
    }


    /**
     * 设置数据
     * String title, String contetTxt, String audioPath,
     * String btnTx, Integer mascotDrawable, OnClickListener onClickListener
     */
    public void setData(String title, String contetTxt, String audioPath, String btnTx,
                        Integer mascotDrawable, OnClickListener onClickListener ) {
        // An empty title sets the title view to GONE rather than leaving a blank line. The body
        // and button texts are left as they were when empty.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contetTxt)) {
            contentView.setText(contetTxt);
        }
        if (!TextUtils.isEmpty(btnTx)) {
            confirmButton.setText(btnTx);
        }
        // A null mascot keeps the current image. A null listener keeps the earlier one, so this
        // method never clears a listener.
        if (mascotDrawable != null) {
            mascotView.setImageResource(mascotDrawable);
        }
        if(onClickListener!=null){
            confirmButton.setOnClickListener(onClickListener);
        }
        // An empty path keeps the previous one. A panel reused with no audio therefore still plays
        // the clip from the last setData that had one.
        if (!TextUtils.isEmpty(audioPath)) {
            this.audioPath = audioPath;
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        // releaseAll is called before startPlay, the same order used by the other audio views
        // here.
        AudioPlayManager.getInstance().releaseAll();
        AudioPlayManager.getInstance().startPlay(audioPath);
    }

    public void hide() {
        this.setVisibility(View.GONE);
        AudioPlayManager.getInstance().stop(audioPath);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
