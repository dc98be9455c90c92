/*
 * Intercepts every ACTION_DOWN, so whole gestures go to this layout's own touch handling instead
 * of its children, making the layout act as a single touch target.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ClickLinearLayout extends LinearLayout {

    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean status = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                status = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            default:
                // Once a DOWN is intercepted, the framework sends the rest of that gesture
                // straight to this view, so these cases apply only to gestures this layout did not
                // intercept.
                status = super.onInterceptTouchEvent(ev);
                break;
        }
        return status;
    }
}
