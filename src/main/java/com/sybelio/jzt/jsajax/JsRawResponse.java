package com.sybelio.jzt.jsajax;

import com.sybelio.network.request.ApiResponse;

/**
 * Unparsed answer of a page request: the response body as text.
 */
public class JsRawResponse extends ApiResponse {
    private final String data;

    public JsRawResponse(String data) {
        super(0);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
