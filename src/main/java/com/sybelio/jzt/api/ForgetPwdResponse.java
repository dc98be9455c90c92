package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Reply that carries no data beyond the result; the raw text stays available.
 */
public class ForgetPwdResponse extends ApiResponse {

    public static ForgetPwdResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ForgetPwdResponse result = new ForgetPwdResponse();
        result.setErrorCode(0);
        return result;
    }
}
