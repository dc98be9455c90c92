package com.galveren.ienglish.speech.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round button with a ring that fills over a given time (recording, playing) or to a level
 * (volume).
 */
public class CircleProgress extends ImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long start;
    private long duration;
    private float level;
    private boolean running;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        ring.setColor(Color.parseColor("#037BFF"));
    }

    /** Fills the ring over millis. */
    public void startProgress(int millis) {
        start = SystemClock.uptimeMillis();
        duration = Math.max(1, millis);
        running = true;
        invalidate();
    }

    /** Fills the ring over millis, starting at the given elapsed time. */
    public void startProgress(int millis, int elapsed) {
        startProgress(millis);
        start -= elapsed;
    }

    public void start(int millis) {
        startProgress(millis);
    }

    public void stopProgress() {
        running = false;
        level = 0;
        invalidate();
    }

    public void reset() {
        stopProgress();
    }

    /** Shows a level of 0..100 (volume). */
    public void showLevel(int value) {
        running = false;
        level = Math.max(0, Math.min(100, value)) / 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = level;
        if (running) {
            fraction = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
            if (fraction >= 1f) running = false;
            else postInvalidateDelayed(30);
        }
        if (fraction > 0) {
            float inset = ring.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, -90, 360 * fraction, false, ring);
        }
    }
}
