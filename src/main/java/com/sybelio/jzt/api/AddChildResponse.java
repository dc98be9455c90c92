package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

/**
 * Answer of the add-child calls; the caller reads the student fields from the raw text.
 */
public class AddChildResponse extends ApiResponse {

    public static AddChildResponse parseRawData(String response) {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        AddChildResponse result = new AddChildResponse();
        result.setErrorCode(0);
        return result;
    }
}
