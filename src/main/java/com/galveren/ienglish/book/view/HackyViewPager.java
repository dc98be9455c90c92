/*
 * A ViewPager whose paging can be turned off: while scrolling is enabled it behaves like the stock
 * pager, and while disabled it neither intercepts nor consumes touches. On every intercept check
 * it also asks its parent not to intercept.
 */
package com.galveren.ienglish.book.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    PointF downP = new PointF();
    PointF curP = new PointF();
    private boolean scrollble = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the stock interception is swallowed and answered with
        // false, so that touch is not intercepted.
        try {
            // 阻止父控件拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
            if (scrollble) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, returning false leaves the gesture unconsumed, so the pager never
        // scrolls.
        if (!scrollble) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
