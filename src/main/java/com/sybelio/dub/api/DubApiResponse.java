/*
 * Result of one dub API call, filled by DubResponseParser and read by DubApiRequest to choose
 * between onError and onComplete.
 */
package com.sybelio.dub.api;

import com.sybelio.network.request.ApiResponse;

public class DubApiResponse extends ApiResponse {
    private String message;
    /**
     * -1 means no failure code; any other value makes DubApiRequest report an error.
     */
    private int resultCode = -1;
    /**
     * Holds the raw response body when a successful parse leaves it empty.
     */
    private String data;

    public static DubApiResponse parseRawData(String rawData) {
        DubApiResponse result = new DubApiResponse();
        result.setErrorCode(0);
        return result;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
}
