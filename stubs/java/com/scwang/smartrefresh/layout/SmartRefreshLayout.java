// Stand-in for SmartRefreshLayout: a vertical pull-to-refresh container. A downward pull from the top of its content,
// or a(listener) then p() (= autoRefresh), starts a refresh that calls the listener; k() (= finishRefresh) ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d_2;

public class SmartRefreshLayout extends FrameLayout implements l {
    private d_2 listener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** setOnRefreshListener. */
    public SmartRefreshLayout a(d_2 onRefreshListener) {
        listener = onRefreshListener;
        return this;
    }

    /** autoRefresh. */
    public boolean p() {
        if (refreshing) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    /** finishRefresh. */
    public SmartRefreshLayout k() {
        refreshing = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.b(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
            return atTop && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop) {
            startRefresh();
        }
        return true;
    }
}
