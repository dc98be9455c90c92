package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class ChildVapCloseUpdateResponse extends ApiResponse {

    public static ChildVapCloseUpdateResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ChildVapCloseUpdateResponse result = new ChildVapCloseUpdateResponse();
        result.setErrorCode(0);
        return result;
    }
}
