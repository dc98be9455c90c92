package com.sybelio.library.im_module.sdk;

/**
 * T is chosen per call; a failure arrives through onError instead.
 */
public interface ResultCallback<T> {

    /**
     * 回调成功的结果
     * @param result
     *         根据response动态化的response结果，需要开发者自己处理转换
     */
    void onSuccess(T result);

    /**
     * 回调失败
     * @param code
     *          返回状态码
     * @param msg
     *          失败信息
     */
    void onError(int code, String msg);
}
