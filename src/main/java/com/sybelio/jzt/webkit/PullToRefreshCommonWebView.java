/*
 * Wraps a CommonWebView in the library's vertical pull-to-refresh container and reports pull-down
 * and pull-up refreshes to one RefreshListener through the same onRefresh call. Each constructor
 * registers the internal listener, so setRefreshListener can be called at any time; until it is,
 * refresh events reach no one. Whether a pull may start is judged from the web view's scroll
 * offset against its scaled content height.
 */
package com.sybelio.jzt.webkit;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;
import com.sybelio.library.pulltorefresh.internal.PullMode;

public class PullToRefreshCommonWebView extends PullToRefreshBase<CommonWebView> {
    private RefreshListener refreshListener = null;
    /**
     * Both directions call the same onRefresh, so the listener cannot tell a pull-down from a
     * pull-up.
     */
    private PullToRefreshBase.OnRefreshListener2<CommonWebView> pullListener = new PullToRefreshBase.OnRefreshListener2<CommonWebView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<CommonWebView> refreshView) {
            if (refreshListener != null) {
                refreshListener.onRefresh(refreshView.getRefreshableView());
            }

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<CommonWebView> refreshView) {
            if (refreshListener != null) {
                refreshListener.onRefresh(refreshView.getRefreshableView());
            }

        }
    };

    public PullToRefreshCommonWebView(Context context) {
        super(context);
        setOnRefreshListener(pullListener);
    }

    public PullToRefreshCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(pullListener);
    }

    public PullToRefreshCommonWebView(Context context, PullMode mode) {
        super(context, mode);
        setOnRefreshListener(pullListener);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL_SCROLL;
    }

    /**
     * Protected and non-final, so a subclass can supply a different CommonWebView;
     * createRefreshableView delegates here.
     */
    protected CommonWebView createWebView(Context context, AttributeSet attrs) {
        return new CommonWebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull-down is allowed only when the page sits exactly at the top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The content height is multiplied by the scale and floored, then compared with scrollY
        // plus the view height. Content 2000 at scale 1.5 gives 3000, so with a 1200-pixel view,
        // pull-up is ready from scrollY 1800.
        float exactContentHeight = getRefreshableView().getContentHeight();
        double webViewContentHeight = Math.floor(exactContentHeight * getRefreshableView().getScale());
        int webViewCurrentScrollY = getRefreshableView().getScrollY();
        int webViewHeight = getRefreshableView().getHeight();
        return webViewCurrentScrollY >= (webViewContentHeight - webViewHeight);

    }

    @Override
    protected CommonWebView createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);

    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the web view's history from the bundle written by onPtrSaveInstanceState(Bundle).
        getRefreshableView().restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveInstanceState) {
       getRefreshableView().saveState(saveInstanceState);
    }

    public interface RefreshListener {
        void onRefresh(CommonWebView commonWebview);
    }
}
