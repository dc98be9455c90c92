/*
 * Wraps the album detail result: parseRawData converts the whole raw text with the shared Gson
 * instance into a DubbingCategoryList held as info.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.DubbingCategoryList;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class AlbumDetailResponse extends DubApiResponse {
    private DubbingCategoryList info;

    public void setInfo(DubbingCategoryList info) {
        this.info = info;
    }

    public DubbingCategoryList getInfo() {
        return info;
    }

    /**
     * Empty input gives null; a Gson failure leaves info unset and sets error code 2002, while
     * success sets 0.
     */
    public static AlbumDetailResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        AlbumDetailResponse response = new AlbumDetailResponse();
        try {
            response.setInfo(JsonUtils.getGson().fromJson(rawData, DubbingCategoryList.class));
            response.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            response.setErrorCode(2002);
        }
        return response;
    }
}
