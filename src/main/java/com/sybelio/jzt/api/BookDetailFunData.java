/*
 * Maps a book purchase-detail response body in one Gson call onto ParentBookDetailFunInfo and
 * keeps it as funData beside the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 绘本详情购买response
 */
public class BookDetailFunData extends ApiResponse {

    private ParentBookDetailFunInfo funData;//返回的数据

    /**
     * Returns null when StringUtils.isNotEmpty rejects rawData; otherwise an instance with error
     * 0, or with error 2002 and funData null when Gson throws.
     */
    public static BookDetailFunData parseRawData(String rawData) {

        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        BookDetailFunData statsData = new BookDetailFunData();
        try {
            ParentBookDetailFunInfo funData = JsonUtils.getGson().fromJson(rawData, ParentBookDetailFunInfo.class);
            statsData.setFunData(funData);
            statsData.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            statsData.setErrorCode(2002);
        }

        return statsData;
    }

    public ParentBookDetailFunInfo getFunData() {
        return funData;
    }

    public void setFunData(ParentBookDetailFunInfo funData) {
        this.funData = funData;
    }
}
