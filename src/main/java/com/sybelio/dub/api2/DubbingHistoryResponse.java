/*
 * Parses a dubbing history reply: the full raw text becomes a DubbingDetailResponse stored as info
 * and read through getInfo.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.DubbingDetailResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class DubbingHistoryResponse extends DubApiResponse {
    private DubbingDetailResponse info;

    /**
     * Returns null for empty input; if Gson throws, info stays unset and the error code is 2002,
     * otherwise it is 0.
     */
    public static DubbingHistoryResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        DubbingHistoryResponse response = new DubbingHistoryResponse();
        try {
            response.setInfo(JsonUtils.getGson().fromJson(rawData, DubbingDetailResponse.class));
            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrorCode(2002);
        }
        return response;
    }

    public void setInfo(DubbingDetailResponse info) {
        this.info = info;
    }

    public DubbingDetailResponse getInfo() {
        return info;
    }

}
