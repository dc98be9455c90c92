/*
 * Holds dubbing share data parsed from a reply: parseRawData maps the whole raw text to
 * DubbingShareData through the shared Gson instance.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.DubbingShareData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class DubbingInfoResponse extends DubApiResponse {

    private DubbingShareData info;

    public DubbingShareData getInfo() {
        return info;
    }

    public void setInfo(DubbingShareData info) {
        this.info = info;
    }

    /**
     * Null for empty input; error code 0 on success, and 2002 with info unset when parsing throws.
     */
    public static DubbingInfoResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        DubbingInfoResponse response = new DubbingInfoResponse();
        try {
            response.setInfo(JsonUtils.getGson().fromJson(rawData, DubbingShareData.class));
            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrorCode(2002);
        }
        return response;
    }
}
