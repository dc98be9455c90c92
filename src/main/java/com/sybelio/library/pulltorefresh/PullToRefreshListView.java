package com.sybelio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.sybelio.library.pulltorefresh.internal.PullMode;

/**
 * Pull-to-refresh list: the refresh listener gets the list and the pulled edge.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public interface OnRefreshListener {
        void onRefresh(ListView listView, PullMode pullMode);
    }

    private OnRefreshListener onRefreshListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, PullMode mode) {
        super(context, mode);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void onRefresh(PullMode edge) {
        super.onRefresh(edge);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(getRefreshableView(), edge);
        }
    }
}
