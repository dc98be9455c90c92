/*
 * Callback contract for request results: success delivers the parsed response, and errors pass
 * through default hooks down to a no-op onApiError.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ApiResponse;

/**
 * 网络接口{@link ApiRequest}返回接口，主要用于获得返回结果。
 */
public interface ApiListener {

    void onSuccess(ApiResponse apiResponse);
    
    /**
     * Overriding onError or onError3 ends this chain, so onApiError is then not called.
     */
    default void onError(int errorCode, String message) { onError3(errorCode, message); }

    default void onError3(int errorCode, String message) { onApiError(errorCode, message); }

    default void onApiError(int errorCode, String message) { }

}
