/*
 * A ListView that measures itself tall enough to show all of its rows, for use inside a scroll
 * container that provides the scrolling.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * listView适配scrollview
 *
 *
 */
public class DubListViewForScrollView extends ListView {

    public DubListViewForScrollView(Context context) {
        super(context);
    }

    public DubListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DubListViewForScrollView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);

    }

    private int scrollHeight = 0;

    public void setScrollHeight(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    /**
     * Integer.MAX_VALUE >> 2）設置撐開高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps the mode in its top two bits, so shifting right by two keeps the
        // size inside the 30 size bits. With AT_MOST, ListView then sizes itself to the total
        // height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
