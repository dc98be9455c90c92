package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class ChildAppUseTimeUpdateResponse extends ApiResponse {

    public static ChildAppUseTimeUpdateResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ChildAppUseTimeUpdateResponse result = new ChildAppUseTimeUpdateResponse();
        result.setErrorCode(0);
        return result;
    }
}
