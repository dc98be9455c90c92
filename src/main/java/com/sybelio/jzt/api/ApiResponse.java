/*
 * Adds three fields to the network response: the raw body, a server result code that stays -1
 * until it is set, and an error message. A non-empty error message makes the request callback
 * report an error.
 */
package com.sybelio.jzt.api;

public class ApiResponse extends com.sybelio.network.request.ApiResponse {
    private int resultCode = -1;
    private String rawData;
    private String errorMessage;

    public static ApiResponse parseRawData(String rawData) {
        ApiResponse response = new ApiResponse();
        response.setErrorCode(0);
        return response;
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
