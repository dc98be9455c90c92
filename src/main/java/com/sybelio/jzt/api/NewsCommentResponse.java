package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply to a submitted news comment; its data is the raw reply text.
 */
public class NewsCommentResponse extends ApiResponse {

    public static NewsCommentResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        NewsCommentResponse result = new NewsCommentResponse();
        result.setRawData(response);
        result.setErrorCode(0);
        return result;
    }

    public String getData() {
        return getRawData();
    }
}
