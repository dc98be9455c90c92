/*
 * Parses a recording reply into a ResultResponse held as info, using the shared Gson instance on
 * the whole raw text.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.ResultResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class DubbingRecordResponse extends DubApiResponse {

    private ResultResponse info;

    public ResultResponse getInfo() {
        return info;
    }

    public void setInfo(ResultResponse info) {
        this.info = info;
    }

    /**
     * Empty input yields null; a parse exception leaves info null and sets error code 2002, and a
     * successful parse sets 0.
     */
    public static DubbingRecordResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        DubbingRecordResponse response = new DubbingRecordResponse();
        try {
            response.setInfo(JsonUtils.getGson().fromJson(rawData, ResultResponse.class));
            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrorCode(2002);
        }
        return response;
    }
}
