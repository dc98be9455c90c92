package com.sybelio.library.im_module.http;

/**
 * Result of a chat-module HTTP request: 0 and the response text on success, else the failure code.
 */
public class ApiResponse {

    private final int errorCode;
    private final String body;

    public ApiResponse(int errorCode, String body) {
        this.errorCode = errorCode;
        this.body = body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getBody() {
        return body;
    }
}
