/*
 * Base response that carries the server's error message, a numeric result code and the raw body,
 * alongside the error code it inherits from ApiResponse.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ApiResponse;

/**
 * 接口返回数据base
 * 
 * 
 *
 */
public class BaseResponseData extends ApiResponse {

    private String errorMessage;
    private String rawData;
    /**
     * Stays at -1 unless ResponseParser reads a non-success result.
     */
    private int resultCode = -1;

    /**
     * Ignores its argument. Subclasses declare their own static parseRawData, which hides this one
     * rather than overriding it.
     */
    public static BaseResponseData parseRawData(String rawData) {
        BaseResponseData result = new BaseResponseData();
        result.setErrorCode(0);
        return result;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
