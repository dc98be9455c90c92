package com.sybelio.library.wheelview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items scrolled by totalScrollY; after a drag, ScrollTask rolls it on by the given
 * distance (message 1000 redraws, 3000 settles on the nearest item).
 */
public class WheelView extends View {

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 3000) {
                totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
                invalidate();
            }
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private Timer timer;
    float totalScrollY;
    boolean isLoop;
    float itemHeight = 48;
    int initPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(itemHeight / 2);
    }

    public void setItems(List<String> list, int position) {
        items.clear();
        items.addAll(list);
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public int getItemsCount() {
        return items.size();
    }

    /** The item under the middle line. */
    public int getCurrentItem() {
        int n = getItemsCount();
        int i = initPosition + Math.round(totalScrollY / itemHeight);
        return n == 0 ? -1 : ((i % n) + n) % n;
    }

    /** Rolls the wheel on by distance pixels. */
    public void smoothScroll(int distance) {
        cancelScroll();
        timer = new Timer();
        timer.schedule(new ScrollTask(this, distance), 0, 10);
    }

    void cancelScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getItemsCount();
        if (n == 0) {
            return;
        }
        float middle = getHeight() / 2f;
        int first = (int) Math.floor((totalScrollY - middle) / itemHeight) - 1;
        for (int k = first; k * itemHeight - totalScrollY < middle + itemHeight; k++) {
            int i = initPosition + k;
            if (!isLoop && (i < 0 || i >= n)) {
                continue;
            }
            String text = items.get(((i % n) + n) % n);
            float y = middle + k * itemHeight - totalScrollY + paint.getTextSize() / 2;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y, paint);
        }
    }
}
