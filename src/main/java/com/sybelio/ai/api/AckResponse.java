/*
 * Builds an acknowledgement response from raw server text without reading its content, so any
 * non-empty body counts as success with error code 0.
 */
package com.sybelio.ai.api;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

public class AckResponse extends ApiResponse {

    public static AckResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        AckResponse ackResponse = new AckResponse();
        ackResponse.setErrorCode(0);
        return ackResponse;
    }

}
