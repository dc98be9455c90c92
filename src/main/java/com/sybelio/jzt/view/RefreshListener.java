package com.sybelio.jzt.view;

/**
 * Told to (re)load a page of content, with the load mode and the page. Two callers, each with
 * the names its screens implement, handed on to each other in turn so that whichever one a
 * screen implements is the one that runs:
 * the main screen calls onRefreshRequested when a tab is shown or tapped again (its tabs:
 * onRefreshRequested, onFooterMoved, onRefresh, onRetry); PullToRefrushFrameLayout calls
 * onPullLoad on a pull, a load more and its error view's retry (its lists: onPullLoad, loadData,
 * loadPage, loadNews).
 */
public interface RefreshListener {

    default void onRefreshRequested(int mode, int page) {
        onFooterMoved(mode, page);
    }

    default void onFooterMoved(int mode, int page) {
        onRefresh(mode, page);
    }

    default void onRefresh(int mode, int page) {
        onRetry(mode, page);
    }

    default void onRetry(int mode, int page) {
    }

    default void onPullLoad(int mode, int page) {
        loadData(mode, page);
    }

    default void loadData(int mode, int page) {
        loadPage(mode, page);
    }

    default void loadPage(int mode, int page) {
        loadNews(mode, page);
    }

    default void loadNews(int mode, int page) {
    }
}
