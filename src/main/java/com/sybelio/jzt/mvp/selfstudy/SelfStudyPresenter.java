/*
 * Presenter contract for the self-study tab; by default loadData only calls showLoading.
 */
package com.sybelio.jzt.mvp.selfstudy;

import com.sybelio.jzt.mvp.callback.LoadingCallback;

/**
 * 自学tab的UI层逻辑抽象接口
 */
public interface SelfStudyPresenter extends LoadingCallback {
    void init(String sid);

    public void saveEdit(String sid, String types);

    default void loadData() {
        showLoading();
    }
}
