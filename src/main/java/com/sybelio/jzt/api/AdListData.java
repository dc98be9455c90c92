/*
 * Turns a raw response body into an AdListData by mapping the whole JSON text onto
 * ParentAdListData with the shared Gson, and records the outcome in the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 广告列表response
 */
public class AdListData extends ApiResponse {

    private ParentAdListData data;//返回的数据

    /**
     * Returns null when StringUtils.isNotEmpty rejects rawData; otherwise returns an instance with
     * error 0 and data set, or with error 2002 and data left null when Gson throws.
     */
    public static AdListData parseRawData(String rawData) {

        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        AdListData statsData = new AdListData();
        try {
            ParentAdListData data = JsonUtils.getGson().fromJson(rawData, ParentAdListData.class);
            statsData.setData(data);
            statsData.setErrorCode(0);
            statsData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            statsData.setErrorCode(2002);
        }

        return statsData;
    }

    public ParentAdListData getData() {
        return data;
    }

    public void setData(ParentAdListData data) {
        this.data = data;
    }
}
