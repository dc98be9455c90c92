package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.sybelio.library.pulltorefresh.internal.AttrValueResolver;
import com.sybelio.library.pulltorefresh.internal.AttributeReader;
import com.sybelio.library.pulltorefresh.internal.LoadingLayoutBase;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.library.pulltorefresh.internal.RotateLoadingLayout;
import com.sybelio.library.pulltorefresh.internal.SmoothScrollRunnable;

/**
 * A view that can be pulled down at its start (or up at its end) to refresh its content view,
 * showing a loading header meanwhile. Subclasses make the content view and tell when it is
 * scrolled to its start or end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Scroll direction of the content view. */
    public enum Orientation {
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL
    }

    /** Refresh listener with one call per pulled edge. */
    public interface OnRefreshListener2<V extends View> {
        /** Pulled down at the start. */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** Pulled up at the end. */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Refresh listener of the loading layouts. */
    public interface OnRefreshListener<V extends View> {
    }

    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private T refreshableView;
    private LoadingLayoutBase headerLayout;
    private LoadingLayoutBase footerLayout;
    private PullMode mode = PullMode.PULL_FROM_START;
    private PullMode currentMode = PullMode.PULL_FROM_START;
    private boolean pullEnabled = true;
    private boolean refreshing = false;
    private boolean dragging = false;
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private OnRefreshListener2<T> refreshListener2;
    private SmoothScrollRunnable<T> scrollRunnable;
    private final Interpolator interpolator = new DecelerateInterpolator();

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            String label = new AttributeReader(attrs).getString("ptrMode");
            if (label != null) {
                mode = PullMode.fromLabel(label);
            }
        }
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, PullMode mode) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        AttrValueResolver resolver = attrs == null ? null : new AttrValueResolver(context.getResources(), new AttributeReader(attrs));
        headerLayout = new RotateLoadingLayout(context, PullMode.PULL_FROM_START, null, resolver);
        footerLayout = new RotateLoadingLayout(context, PullMode.PULL_FROM_END, null, resolver);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateLayoutsVisibility();
    }

    private void updateLayoutsVisibility() {
        headerLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    /** Scroll direction of the content view. */
    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the content view is scrolled to its start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content view is scrolled to its end. */
    protected abstract boolean isReadyForPullEnd();

    /** Makes the content view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Restores the content view's state. */
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    /** Saves the content view's state. */
    protected void onPtrSaveInstanceState(Bundle saveInstanceState) {
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Enables or disables pulling. */
    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public final void setMode(PullMode mode) {
        this.mode = mode;
    }

    public final void setPullMode(PullMode mode) {
        setMode(mode);
    }

    public final PullMode getMode() {
        return mode;
    }

    /** Shows the labels of the given edge's loading layout. */
    public void setCurrentMode(PullMode labelMode) {
        currentMode = labelMode;
    }

    /** Sets the last-refresh text on the header. */
    public void setLastUpdatedLabel(String label) {
        headerLayout.setPullLabel(label);
    }

    public void setPullLabel(String label) {
        headerLayout.setPullLabel(label);
        footerLayout.setPullLabel(label);
    }

    public void setRefreshingLabel(String label) {
        headerLayout.setRefreshingLabel(label);
        footerLayout.setRefreshingLabel(label);
    }

    public void setReleaseLabel(String label) {
        headerLayout.setReleaseLabel(label);
        footerLayout.setReleaseLabel(label);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
        updateLayoutsVisibility();
        smoothScrollTo(0);
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** Offsets the whole view by the pull distance. */
    public void setScrollOffset(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (getScrollY() != y) {
            scrollRunnable = new SmoothScrollRunnable<>(getScrollY(), y, SCROLL_DURATION, null, this);
            post(scrollRunnable);
        }
    }

    /** Called when a pull is released far enough; subclasses hand it to their listener. */
    protected void onRefresh(PullMode edge) {
        if (refreshListener2 != null) {
            if (edge == PullMode.PULL_FROM_START) {
                refreshListener2.onPullDownToRefresh(this);
            } else {
                refreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean canPull(PullMode edge) {
        if (!pullEnabled || refreshing || mode == PullMode.DISABLED) {
            return false;
        }
        boolean allowed = mode == PullMode.BOTH || mode == edge;
        return allowed && (edge == PullMode.PULL_FROM_START ? isReadyForPullStart() : isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && canPull(PullMode.PULL_FROM_START)) {
                    currentMode = PullMode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && canPull(PullMode.PULL_FROM_END)) {
                    currentMode = PullMode.PULL_FROM_END;
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        LoadingLayoutBase layout = currentMode == PullMode.PULL_FROM_START ? headerLayout : footerLayout;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                int offset = Math.round((initialY - lastY) / FRICTION);
                layout.setVisibility(View.VISIBLE);
                setScrollOffset(offset);
                layout.pull(Math.abs(offset) / (float) Math.max(1, layout.getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(getScrollY()) >= layout.getHeight() && layout.getHeight() > 0) {
                    refreshing = true;
                    layout.refreshing();
                    smoothScrollTo(0);
                    onRefresh(currentMode);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
