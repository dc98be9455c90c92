/*
 * Provides a GridView that measures to the full height of all its rows, for use inside a scrolling
 * parent, and reports whether a measure is in progress.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 让GridView展开全部高度，以便嵌套在ScrollView中显示
 * 
 */
public class FixGridView extends GridView {
    private boolean measuring = false;

    public FixGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        // Shifting right by 2 keeps the size within the bits a MeasureSpec holds for size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The measuring flag stays true from onMeasure until the next layout.
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isMeasuring() {
        return measuring;
    }
}
