package com.sybelio.regist.api;

import com.sybelio.network.request.ApiResponse;

/**
 * 定义接口错误的回调
 * 
 */
public interface ApiResultListener {

    /**
     * 接口返回错误信息
     * 
     * @param errCode
     *            错误码
     * @param errStr
     *            错误信息
     */
    void onError(int errCode, String errStr);

    /**
     * Called on success. ApiRequest sends responses that carry an error message to onError
     * instead.
     */
    void onCompleted(ApiResponse response);

}
