/*
 * Counts down through a Handler message that reposts itself every interval, passing the remaining
 * time to the tick listener and calling the finish listener at zero. start posts the first message
 * at once, so the first tick carries the full total; cancel removes the pending message and ends
 * the chain.
 */
package com.sybelio.library.live.vote;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */

public class CountdownTimer {

    private CountdownTimer.OnTickListener tickListener;
    private CountdownTimer.OnFinishListener finishListener;

    private long remainingMillis;
    private long interval;

    private static final int TICK_WHAT = 100;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TICK_WHAT:
                    // A negative remaining value ends the chain with no tick and no repost.
                    if (remainingMillis < 0) return;
                    if (tickListener != null) tickListener.onTick(remainingMillis);

                    if (remainingMillis == 0 && finishListener != null) finishListener.onFinish();

                    // Clamping to 0 makes sure a zero tick is reached from any positive total, and
                    // stepping below zero afterwards makes the next message stop; e.g. 2500 ms at
                    // 1000: ticks 2500, 1500, 500, 0 with finish, then -1000 ends it.
                    remainingMillis = remainingMillis > 0 ? Math.max(remainingMillis - interval, 0) : remainingMillis - interval;
                    handler.sendEmptyMessageDelayed(TICK_WHAT, interval);
                    break;
            }
        }
    };

    /***
     * @param totalMillis 倒计时总时间
     * @param interval 步进间隔时间
     */
    public CountdownTimer(long totalMillis, long interval) {
        this.remainingMillis = totalMillis;
        this.interval = interval;
    }

    public CountdownTimer(long totalMillis) {
        this(totalMillis, 1000L);
    }

    public void start() {
        handler.sendEmptyMessage(TICK_WHAT);
    }

    /***
     * 取消倒计时，移除待发的步进消息（页面销毁时调用）
     */
    public void cancel() {
        handler.removeMessages(TICK_WHAT);
    }

    /***
     * 设置倒计时监听器
     */
    public void setTickListener(CountdownTimer.OnTickListener tickListener) {
        this.tickListener = tickListener;
    }

    /***
     * 设置倒计时完成监听器
     */
    public void setFinishListener(CountdownTimer.OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnTickListener {
        void onTick(long times);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
