package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class CommonResponseData extends ApiResponse {

    public static CommonResponseData parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        CommonResponseData result = new CommonResponseData();
        result.setErrorCode(0);
        return result;
    }
}
