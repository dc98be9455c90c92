/*
 * Accepts any non-empty reply as success with error code 0, without reading its content; empty
 * input returns null.
 */
package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * 通用响应信息
 */
public class ParentSimpleResponse extends ApiResponse {

    public static ParentSimpleResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        ParentSimpleResponse parentSimpleResponse = new ParentSimpleResponse();
        parentSimpleResponse.setErrorCode(0);
        return parentSimpleResponse;
    }
}
