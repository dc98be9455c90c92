/*
 * Start and end hooks for a loading display; the default start and loadData methods call
 * showLoading.
 */
package com.sybelio.jzt.mvp.callback;

/**
 * loading接口
 */
public interface LoadingCallback {
    void showLoading();

    void hideLoading();
}
