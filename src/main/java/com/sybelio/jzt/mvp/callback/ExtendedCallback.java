/*
 * Adds Callback, whose onSuccess carries the loaded value as an untyped Object that the receiver
 * must cast.
 */
package com.sybelio.jzt.mvp.callback;

/**
 * 增加错误回调基类
 */
public interface ExtendedCallback extends DataCallback {
    public interface Callback {
        void onSuccess(Object value);

        void onError(int errorCode, String errorInfo);
    }
}
