package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class NewsTabRedResponse extends ApiResponse {

    public static NewsTabRedResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        NewsTabRedResponse result = new NewsTabRedResponse();
        result.setErrorCode(0);
        return result;
    }
}
