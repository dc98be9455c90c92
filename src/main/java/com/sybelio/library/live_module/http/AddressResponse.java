package com.sybelio.library.live_module.http;

/**
 * Answer of the live address query: 0 and the JSON text {"addressList":[...],"ip":...}, or the
 * failure code.
 */
public class AddressResponse {

    private final int errorCode;
    private final String content;

    public AddressResponse(int errorCode, String content) {
        this.errorCode = errorCode;
        this.content = content;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getContent() {
        return content;
    }
}
