/*
 * Passes a click to onSingleClick only if more than 2000 ms have passed since the last accepted
 * click. Each listener instance keeps its own timestamp.
 */
package com.sybelio.library.live_module.widget;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int DEBOUNCE_INTERVAL = 2000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        long thisTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes.
        if (thisTime - lastClickTime > DEBOUNCE_INTERVAL) {
            lastClickTime = thisTime;
            onSingleClick(v);
        }
    }


    protected abstract void onSingleClick(View v);
}
