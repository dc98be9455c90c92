/*
 * Wraps an Android CountDownTimer that writes the remaining time into a TextView, with the format
 * chosen by the view's id. On finish it re-enables the view, posts an EventCenter event chosen by
 * the view's id, and then calls the optional listener. The timer is built once in the constructor,
 * and start and cancel forward to it.
 */
package com.sybelio.library.live_module.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.R;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class CountdownHelper {
    private OnFinishListener listener;
    private final CountDownTimer timer;

    /**
     * The listener is set after the delegated constructor builds the timer; that works because
     * onFinish reads the field only when the countdown ends.
     */
    public CountdownHelper(final TextView view, long futureTime, OnFinishListener listener) {
        this(view, futureTime, 1000L);
        this.listener = listener;
    }

    /**
     * Ticks once per second by default.
     */
    public CountdownHelper(final TextView view, long futureTime) {
        this(view, futureTime, 1000L);
    }

    public CountdownHelper(final TextView view, long futureTime, long time) {
        // futureTime is the total length in milliseconds and time is the tick interval.
        timer = new CountDownTimer(futureTime, time) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (view.getId() == R.id.live_tx_countdown) {
                    // Formats the remaining milliseconds as mm:ss in UTC, so the device's zone
                    // offset does not shift the value.
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // For example, 65000 ms left shows "01:05"; a remainder of an hour or more
                    // loses the hour part, so 3660000 ms shows "01:00".
                    String time = format.format(Long.valueOf(millisUntilFinished));
                    view.setText(time);
                } else if (view.getId() == R.id.live_tx_contest || view.getId() == R.id.tv_contest) {//抢答
                    // Integer division truncates, so 4999 ms left shows "4".
                    view.setText("" + millisUntilFinished / 1000);
                } else if (view.getId() == R.id.live_btn_get_reward) {
                    view.setText("收取（" + millisUntilFinished / 1000 + "s）");
                } else if (view.getId() == R.id.live_txt_record_countdown) {
                    view.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // Re-enabled for every view id, including ids with no event below.
                view.setEnabled(true);
                // Only live_tx_contest gets the reset text and the delayed event; tv_contest,
                // though it ticks like it, posts nothing here.
                if (view.getId() == R.id.live_tx_contest) {
                    view.setText("抢答");
                    /* 等3秒后发送事件 */
                    Timer timer = new Timer();
                    // java.util.Timer runs the task on its own background thread, so event 60075
                    // is posted off the main thread 3000 ms later.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            EventCenter.post(new EventCenter.Event(60075));
                        }
                    }, 3000);
                } else if (view.getId() == R.id.live_tx_countdown) {
                    EventCenter.post(new EventCenter.Event(60076));
                } else if (view.getId() == R.id.live_btn_get_reward) {
                    EventCenter.post(new EventCenter.Event(60077));
                } else if (view.getId() == R.id.live_txt_record_countdown) {
                    EventCenter.post(new EventCenter.Event(60101));
                } else if (view.getId() == R.id.live_btn_read_sentence_ok_countdown) {
                    EventCenter.post(new EventCenter.Event(60102));
                }

                // The listener runs after any event has been posted or scheduled.
                if (null != listener) {
                    listener.onFinish2();
                }
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnFinishListener {
        void onFinish2();
    }
}
