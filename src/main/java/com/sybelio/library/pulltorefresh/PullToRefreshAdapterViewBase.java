package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.sybelio.library.pulltorefresh.internal.PullMode;

/**
 * Pull-to-refresh around a list-like view: ready to pull at the first or last item, and tells a
 * listener when the last item comes into view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /** Last item visible. */
    public interface a_2 {
        void a();
    }

    private a_2 lastItemListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        g().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        g().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, PullMode mode) {
        super(context, mode);
        g().setOnScrollListener(this);
    }

    @Override
    public final d_2 a() {
        return d_2.VERTICAL_SCROLL;
    }

    public void a(a_2 listener) {
        lastItemListener = listener;
    }

    public void a(ListAdapter adapter) {
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) g()).setAdapter(adapter);
    }

    public void a(AdapterView.OnItemClickListener listener) {
        g().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        a(listener);
    }

    public void a(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected boolean b() {
        T view = g();
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getTop() - view.getTop();
    }

    @Override
    protected boolean c() {
        T view = g();
        int count = view.getCount();
        if (count == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= count - 1 && last.getBottom() <= view.getHeight();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
            lastItemListener.a();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
    }
}
