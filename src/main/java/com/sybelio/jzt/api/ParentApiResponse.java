package com.sybelio.jzt.api;

/**
 * Reply whose body the caller reads itself: the raw text is kept as it came.
 */
public class ParentApiResponse extends ApiResponse {

    public static ParentApiResponse parseRawData(String rawData) {
        ParentApiResponse response = new ParentApiResponse();
        response.setRawData(rawData);
        response.setErrorCode(0);
        return response;
    }
}
