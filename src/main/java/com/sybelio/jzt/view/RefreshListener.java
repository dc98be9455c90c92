package com.sybelio.jzt.view;

/**
 * Told to (re)load a page of content, with the load mode and the page. The main screen calls
 * onRefreshRequested when its current tab is tapped again; the screens implement the same call
 * under the names below, which hand on to each other in turn, so whichever one a screen
 * implements is the one that runs.
 */
public interface RefreshListener {

    default void onRefreshRequested(int mode, int page) {
        loadData(mode, page);
    }

    default void loadData(int mode, int page) {
        loadPage(mode, page);
    }

    default void loadPage(int mode, int page) {
        onPullLoad(mode, page);
    }

    default void onPullLoad(int mode, int page) {
        onFooterMoved(mode, page);
    }

    default void onFooterMoved(int mode, int page) {
        loadNews(mode, page);
    }

    default void loadNews(int mode, int page) {
        onRefresh(mode, page);
    }

    default void onRefresh(int mode, int page) {
        onRetry(mode, page);
    }

    default void onRetry(int mode, int page) {
    }
}
