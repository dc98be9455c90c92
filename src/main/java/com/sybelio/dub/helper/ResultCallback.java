package com.sybelio.dub.helper;

/**
 * Result callback for HttpRequestManager; onFailure may receive null.
 */
public interface ResultCallback<T> {

    /**
     * 请求成功时，调用
     *
     * @param result 返回的结果
     */
    void onSuccess(T result);

    /**
     * 请求失败时，调用
     *
     * @param result 返回的结果
     */
    void onFailure(T result);
}
