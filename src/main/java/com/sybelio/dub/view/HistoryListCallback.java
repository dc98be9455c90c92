package com.sybelio.dub.view;

/**
 * DubPullToRefrushLayout 请求加载：重试（1, 1）或加载更多（2, n）
 */
public interface HistoryListCallback {
    void onLoadRequest(int loadType, int count);
}
