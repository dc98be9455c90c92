/*
 * Animates a trailing-dots label on a TextView. start stores the target view, prefix and interval,
 * then a Handler message loop rewrites the text at each interval, cycling through three frames.
 * The loop runs until stop or stopLoading removes the queued messages.
 */
package com.sybelio.library.live_module.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class DotAnimator {

    private static final int MSG_UPDATE = 100;
    private static final int MSG_END = 101;

    private long intervalMs;
    private String prefix;
    private TextView textView;
    private String[] frames = {" . ", " . . ", " . . ."};
    private int frameIndex = 0;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE) { //开始动画
                Log.e("LiveDotView", "START_UPDATE_DOT_VIEW");
                // frameIndex modulo three picks the frame: index 4 gives frames[1], so the text
                // becomes prefix plus the two-dot frame.
                textView.setText(prefix + frames[(frameIndex % frames.length)]);
                frameIndex++;
                // Each update schedules the next one, so the loop runs until stop clears the
                // queue.
                handler.sendEmptyMessageDelayed(MSG_UPDATE, intervalMs);

            } else if (msg.what == MSG_END) { //结束动画
                Log.e("LiveDotView", "END_UPDATE_DOT_VIEW");
                removeCallbacksAndMessages(null);
            }
        }
    };

    public void stopLoading() {
        stop();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start(TextView textView, String prefix, long intervalMs) {
        // Resetting the index makes each start begin at the one-dot frame, and textView must be
        // assigned before the first update message runs.
        frameIndex = 0;
        this.textView = textView;
        this.prefix = prefix;
        this.intervalMs = intervalMs;
        handler.sendEmptyMessage(MSG_UPDATE);
    }
}
