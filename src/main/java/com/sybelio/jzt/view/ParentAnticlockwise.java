package com.sybelio.jzt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown clock: initTime sets the seconds left and shows them as mm:ss, start counts down
 * once a second until 0, stop halts it.
 */
public class ParentAnticlockwise extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (secondsLeft > 0) {
                secondsLeft--;
                showTime();
            }
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public ParentAnticlockwise(Context context) {
        super(context);
    }

    public ParentAnticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(long seconds) {
        stop();
        secondsLeft = Math.max(0, seconds);
        showTime();
    }

    public void start() {
        if (!running && secondsLeft > 0) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        setText(String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60));
    }
}
