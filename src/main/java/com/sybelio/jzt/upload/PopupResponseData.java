/*
 * Holds one parsed upload response. A success keeps the body in payload; a failure keeps a result
 * code and a message. Both kinds also carry the error code inherited from ApiResponse.
 */
package com.sybelio.jzt.upload;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

public class PopupResponseData extends ApiResponse {
    private static Logger2 LOGGER = new Logger2("PopupApiResponseData");
    /**
     * 错误状态码
     */
    private int resultCode;

    /**
     * 正常返回内容
     */
    private String payload;

    /**
     * 错误消息
     */
    private String message = "";

    /**
     * Stores the whole raw text as payload with error code 0. For null or empty text it returns
     * null instead of an object, so callers must check the result.
     */
    public static PopupResponseData parseRawData(String result) {
        LOGGER.info(result);
        PopupResponseData data = null;
        if (StringUtils.isNotEmpty(result)) {
            data = new PopupResponseData();
            data.setPayload(result);
            data.setErrorCode(0);
        }
        return data;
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

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
