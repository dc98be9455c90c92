package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class ParentTalkResultData extends ApiResponse {

    public static ParentTalkResultData parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ParentTalkResultData result = new ParentTalkResultData();
        result.setErrorCode(0);
        return result;
    }
}
