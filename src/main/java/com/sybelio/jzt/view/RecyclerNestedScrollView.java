package com.sybelio.jzt.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scroll container of the study-entry editor, holding its entry grids.
 */
public class RecyclerNestedScrollView extends NestedScrollView {

    public RecyclerNestedScrollView(Context context) {
        super(context);
    }

    public RecyclerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
