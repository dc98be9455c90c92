/*
 * Nests ResultListener, a payload-free success or coded-error listener that the self-study data
 * source reports through.
 */
package com.sybelio.jzt.mvp.callback;

/**
 * 模块相关的加载回调
 */
public interface DataCallback {

    public interface ResultListener {
        void onSuccess();

        void onError(int errCode, String errReason);
    }
}
