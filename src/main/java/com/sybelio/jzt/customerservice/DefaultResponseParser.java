/*
 * Parses responses without reading the text: every parse builds a fresh ApiResponse with error
 * code 0 and casts it to the requested type. The ResponseKey constants pair names with JSON key
 * strings held in a public field.
 */
package com.sybelio.jzt.customerservice;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

public class DefaultResponseParser<R extends ApiResponse> implements ResponseParser<R> {

    private static final String SUCCESS = "success";

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public final R parse(String response) throws ApiException {
        ApiResponse apiResponse;
        apiResponse = new ApiResponse();
        // Set explicitly, so every result carries the same error code whatever response text came
        // in.
        apiResponse.setErrorCode(0);
        return (R) apiResponse;
    }

    enum ResponseKey {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        public String key;

        ResponseKey(String key) {
            this.key = key;
        }

    }

}
