/*
 * Shows the recording overlay: an animated microphone, a cancel or end icon, and countdown text.
 * Three flags decide what is visible: cancelled, counting and finishing. showRecording resets them
 * and starts the animation, and showCountdown moves into the countdown display. updateCancelState
 * picks icons from all three flags, so it can bring back the countdown or end icon after a cancel
 * is undone.
 */
package com.sybelio.jzt.yiqixue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;

/**
 * 语音发送时显示的View, 根据语音切换状态即可
 */
public class YQXChatVoiceSendingView extends RelativeLayout {
    private ImageView microphoneIcon;
    private ImageView cancelIcon;
    private TextView countdownText;
    private AnimationDrawable micAnimation;

    public boolean cancelled = false;
    private boolean counting = false;
    boolean finishing = false;

    public YQXChatVoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.yqx_chat_voice_sending, this);
        microphoneIcon = (ImageView) findViewById(R.id.microphone);  // 话筒图标view
        microphoneIcon.setBackgroundResource(R.drawable.yqx_chat_animation_voice);
        cancelIcon = (ImageView) findViewById(R.id.microphone_cancel);  // 话筒边上的取消、结束Icon
        // The cast needs the background set above to be an animation drawable; this one instance
        // serves every start and stop.
        micAnimation = (AnimationDrawable) microphoneIcon.getBackground();
        countdownText = (TextView) findViewById(R.id.microphone_coutdown_text);
    }

    /**
     * 开始录音，准备工作
     */
    public void showRecording() {
        cancelled = false;
        finishing = false;
        micAnimation.start();
        microphoneIcon.setVisibility(View.VISIBLE);
        setCounting(false);
        cancelIcon.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
    }

    public void stopRecording() {
        finishing = false;
        setCancelled(false);
        setCounting(false);
        micAnimation.stop();
    }

    public void reset() {
        finishing = false;
        micAnimation.stop();
        setCounting(false);
        setCancelled(false);
    }
    
    /*
     * UI Functions
     */
    public void updateCancelState(boolean cancelled) {
        setCancelled(cancelled);

        if (cancelled) {
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setImageResource(R.drawable.yqx_chat_microphone_cancel);
            microphoneIcon.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        } else {
            // Not counting returns to the microphone; counting keeps the text, and finishing, set
            // by the last showCountdown, chooses the end icon or the digits.
            if (!isCounting()) {
                microphoneIcon.setVisibility(View.VISIBLE);
                cancelIcon.setVisibility(View.GONE);
            } else {
                countdownText.setVisibility(View.VISIBLE);
                
                if (finishing) {
                    showRecordEnd();
                } else {
                    showCountdownText();
                }
            }
        }
    }

    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    public boolean isCounting() {
        return counting;
    }
    
    /**
     * 更新显示倒数计时
     */
    public void showCountdown(int countdown) {
        // Counting is marked even while cancelled, so a later updateCancelState(false) shows the
        // countdown instead of the microphone.
        setCounting(true);
        if (isCancelled()) {
            return;
        }
        // Example: showCountdown(3) shows "3"; showCountdown(0) sets finishing and shows the end
        // icon with empty text.
        if (countdown == 0) {
            finishing = true;
            showRecordEnd();
        } else {
            finishing = false;
            showCountdownText();
            countdownText.setText("" + countdown);
        }
    }

    /**
     * 显示 结束图标
     */
    public void showRecordEnd() {
        cancelIcon.setVisibility(View.VISIBLE);
        // The text view keeps its visibility but is emptied, so only the end icon reads.
        countdownText.setText("");
        cancelIcon.setImageResource(R.drawable.yqx_chat_microphone_record_end);
    }

    /**
     * 只显示倒计时文字
     */
    public void showCountdownText() {
        cancelIcon.setVisibility(View.GONE);
        microphoneIcon.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
