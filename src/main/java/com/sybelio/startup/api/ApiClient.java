/*
 * Sends POST requests to a path on the API host and reduces the parsed reply to a ResultCallback
 * with a success flag, a string and an error code. request2 points the shared ApiRequest.basePath
 * at the url and builds signed common parameters with CommonParams. It adapts ApiRequest's
 * ResponseCallback to the simpler callback.
 */
package com.sybelio.startup.api;

import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;

/*****
 * API请求类
 * 
 */
public class ApiClient {

    private static ApiClient instance;

    /**
     * Lazy singleton, synchronized so two first callers cannot each create one.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public interface ResultCallback {
        void onResult(boolean success, String data, int errorCode);
    }

    public void request2(String url, HashMap<String, String> params, final ResultCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onSuccess(ApiResult result) {
                // A null or non-ApiResponse result reaches no callback. Non-empty data means
                // success with the raw reply text and code 0; empty data reports the message and
                // the response's error code.
                if (result.getResponse() != null && result.getResponse() instanceof ApiResponse) {
                    ApiResponse data = (ApiResponse) result.getResponse();
                    if (callback != null) {
                        if (StringUtils.isEmpty(data.getData())) {
                            callback.onResult(false, data.getMessage(), data.getErrorCode());
                        } else {
                            callback.onResult(true, data.getData(), 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (callback != null) {
                    // Failures report an empty string with the ApiError code.
                    callback.onResult(false, "", error.getErrorCode());
                }
            }
        };
        // basePath is static and shared by every ApiRequest, so the lock keeps concurrent request2
        // calls from interleaving one call's assignment with another's request start.
        synchronized (ApiRequest.class) {
            ApiRequest.basePath = url;
            ApiRequest<CommonParams, ApiResponse> apiCaller = new ApiRequest<CommonParams, ApiResponse>(responseCallback);
            CommonParams commonParams = new CommonParams(params);
            apiCaller.request(commonParams, true, HttpUtils2.RequestMethod.HTTP_METHOD_POST);
        }
    }

}
