package com.sybelio.ai.api;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

public class EmptyResponse extends ApiResponse {

    /**
     * The body content is ignored. Any non-empty text yields error code 0, and empty or null
     * yields null.
     */
    public static EmptyResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        EmptyResponse emptyResponse = new EmptyResponse();
        emptyResponse.setErrorCode(0);
        return emptyResponse;
    }

}
