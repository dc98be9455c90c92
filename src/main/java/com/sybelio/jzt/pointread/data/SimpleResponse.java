/*
 * Ignores the response body and always returns a new response with error code 0, even for null or
 * empty input.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.jzt.api.ApiResponse;

public class SimpleResponse extends ApiResponse {

    public static SimpleResponse parseRawData(String jsonData) {
        SimpleResponse response = new SimpleResponse();
        response.setErrorCode(0);
        return response;
    }

}
