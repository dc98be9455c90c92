package com.sybelio.jzt.activity.hkdynamic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the homework feed tabs; a broken multi-touch gesture is dropped instead of crashing.
 */
public class ParentHwViewPager extends ViewPager {

    public ParentHwViewPager(Context context) {
        super(context);
    }

    public ParentHwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
