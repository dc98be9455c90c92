package com.sybelio.library.im_module.http;

/**
 * Body of a plain HTTP request of the chat module (sent as is).
 */
public class RequestParams {

    private final String body;

    public RequestParams(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
