/*
 * A GridView that never scrolls itself and always measures tall enough for every row. This lets it
 * sit inside a scrolling parent and show all of its items.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不允许与父控件滚动
 */
public class ParentScrollDisableGridView extends GridView {

    public ParentScrollDisableGridView(Context context) {
        super(context);
    }

    public ParentScrollDisableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParentScrollDisableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed without reaching the grid, so dragging cannot scroll it; down,
        // up and other events, such as taps, are handled normally.
        if ((ev.getActionMasked() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec stores the size in its low 30 bits, and shifting by 2 keeps the largest
        // int within that range. With AT_MOST, the grid measures itself to the full height of its
        // content.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
