/*
 * Parses a response body into a SelfLoadUrlItem with JsonUtils' Gson instance.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.SelfLoadUrlItem;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class SelfLoadUrlResponseData extends ApiResponse {

    private SelfLoadUrlItem item;

    public SelfLoadUrlResponseData() {
    }

    /**
     * Returns null for null or empty input. There is no try/catch, so a Gson parse exception
     * reaches the caller instead of setting an error code.
     */
    public static SelfLoadUrlResponseData parseRawData(String rawData) {
        SelfLoadUrlResponseData self = null;
        if (StringUtils.isNotEmpty(rawData)) {
            self = new SelfLoadUrlResponseData();
            self.setItem(JsonUtils.getGson().fromJson(rawData, SelfLoadUrlItem.class));
            self.setErrorCode(0);
        }
        return self;
    }

    public SelfLoadUrlItem getItem() {
        return item;
    }

    public void setItem(SelfLoadUrlItem item) {
        this.item = item;
    }

}
