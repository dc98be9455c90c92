package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class FairlandCloseUpdateResponse extends ApiResponse {

    public static FairlandCloseUpdateResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        FairlandCloseUpdateResponse result = new FairlandCloseUpdateResponse();
        result.setErrorCode(0);
        return result;
    }
}
