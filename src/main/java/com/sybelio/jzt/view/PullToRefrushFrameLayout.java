package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.CustomFooterLoadMoreView.LoadMoreStatus;
import com.sybelio.library.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.PullMode;

/**
 * A pull-to-refresh list with its error/loading view and an optional load-more footer. Pulling
 * down asks the load listener for the first page (mode 1), pulling up or tapping the footer for
 * the next one (mode 2); tapping the error view retries the first page.
 */
public class PullToRefrushFrameLayout extends FrameLayout implements PullToRefreshListView.OnRefreshListener {
    private PullToRefreshListView listView;
    private CustomErrorInfoView errorView;
    private CustomFooterLoadMoreView footerView;
    private RefreshListener loadListener;

    public PullToRefrushFrameLayout(Context context) {
        this(context, null);
    }

    public PullToRefrushFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.parent_pull_to_refrush_frame_content, this, true);
        listView = (PullToRefreshListView) findViewById(R.id.parent_pull_to_refrush_listview);
        errorView = (CustomErrorInfoView) findViewById(R.id.parent_pull_to_refrush_error_view);
        listView.setOnRefreshListener(this);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.showState(ViewState.LOADING);
                requestLoad(1, 1);
            }
        });
    }

    private void requestLoad(int mode, int page) {
        if (loadListener != null) {
            loadListener.onPullLoad(mode, page);
        }
    }

    @Override
    public void onRefresh(ListView list, PullMode mode) {
        requestLoad(mode == PullMode.PULL_FROM_END ? 2 : 1, mode == PullMode.PULL_FROM_END ? 3 : 1);
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public void setLoadListener(RefreshListener listener) {
        loadListener = listener;
    }

    public void setErrorState(ViewState state) {
        errorView.showState(state);
        errorView.setVisibility(state == ViewState.SUCCESS || state == ViewState.HIDE ? View.GONE : View.VISIBLE);
    }

    public void setErrorStateWithColor(ViewState state, String message, int iconRes) {
        errorView.setVisibility(View.VISIBLE);
        errorView.showStateWithInfo(state, message);
        errorView.setIconBackgroundVisible(iconRes);
    }

    /** The error without the retry tap, e.g. for an empty list. */
    public void showErrorWithoutRetry(ViewState state, String message, int iconRes) {
        setErrorStateWithColor(state, message, iconRes);
        errorView.setOnClickListener(null);
    }

    public void setErrorViewShown(boolean shown) {
        errorView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setPullMode(PullMode mode) {
        listView.setPullMode(mode);
    }

    public void setMode(PullMode mode) {
        listView.setMode(mode);
    }

    public void setPullModeAndScrollTop(PullMode mode) {
        setPullMode(mode);
        listView.getRefreshableView().setSelection(0);
    }

    public void scrollToPositionFromTop(int position, int y) {
        listView.getRefreshableView().setSelectionFromTop(position, y);
    }

    public void addHeaderView(View view) {
        listView.getRefreshableView().addHeaderView(view);
    }

    public void addHeaderView3(View view) {
        addHeaderView(view);
    }

    public void hideLastRefreshTime() {
        listView.setPullLabel("");
    }

    public void addLoadMoreFooter() {
        footerView = (CustomFooterLoadMoreView) LayoutInflater.from(getContext())
                .inflate(R.layout.parent_pull_to_refrush_footer, null);
        listView.getRefreshableView().addFooterView(footerView);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView.setStatus(LoadMoreStatus.enLoadMoreStatusLoading);
                requestLoad(2, 3);
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshAdapterViewBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (listView.isRefreshing()) {
                    return;
                }
                footerView.setStatus(LoadMoreStatus.enLoadMoreStatusLoading);
                requestLoad(2, 3);
            }
        });
        footerView.setStatus(LoadMoreStatus.enLoadMoreStatusHide);
    }

    public void setLoadMoreStatus(LoadMoreStatus status) {
        if (footerView != null) {
            footerView.setStatus(status);
        }
    }

    public void setStatus(LoadMoreStatus status) {
        setLoadMoreStatus(status);
    }

    /** Off: no pulling at all; on: pull down to refresh. */
    public void setPullEnabled(boolean enabled) {
        setPullMode(enabled ? PullMode.PULL_FROM_START : PullMode.DISABLED);
    }
}
