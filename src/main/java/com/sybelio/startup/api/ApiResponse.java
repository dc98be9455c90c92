/*
 * Response holder for the startup API that adds a numeric result code, the raw data string and a
 * message to the shared network ApiResponse. JsonResponseParser fills it for both success and
 * error replies.
 */
package com.sybelio.startup.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ApiResponse extends com.sybelio.network.request.ApiResponse {
    private static Logger2 log = new Logger2("BaseCommonRequestApiResponseData");

    private int resultCode;
    private String data;
    /**
     * Defaults to empty so getMessage on a success response does not return null.
     */
    private String message = "";

    /**
     * 解析请求返回的rawdata数据
     */
    public static ApiResponse parseRawData(String rawData) {
        log.info(rawData);
        ApiResponse response = null;
        // Empty input returns null; otherwise the whole raw reply becomes data, with error code 0.
        if (StringUtils.isNotEmpty(rawData)) {
            response = new ApiResponse();
            response.setData(rawData);
            // 设置错误错误码
            response.setErrorCode(0);
        }
        return response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
