/*
 * A RecyclerView whose own touch handling can be switched off. While touchDisabled is true,
 * onTouchEvent consumes each event without letting RecyclerView act on it, so touches reaching the
 * list itself do nothing.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CommonRecyclerView extends RecyclerView {

    public boolean touchDisabled = false;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchDisabled) {
            // Returning true marks the event as handled, so it is not passed back up as unhandled.
            // Interception is unaffected, since onInterceptTouchEvent only defers to RecyclerView.
            return true;
        } else {
            return super.onTouchEvent(e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

}
