/*
 * Turns the JSON reply for the shared bottom-feature configuration into a ParentMainCommonData via
 * Gson. It marks success with error code 0 and a mapping failure with 2002.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.main.ParentMainCommonData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 公共底部功能运营配置接口返回
 */
public class ParentMainCommonResponse extends ApiResponse {

    private ParentMainCommonData commonData;

    public static ParentMainCommonResponse parseRawData(String response) {
        // Empty input returns null, so callers see no error code in that case and must null-check.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentMainCommonResponse parentMainCommonResponse = new ParentMainCommonResponse();
        try {
            // A Gson failure leaves commonData null and falls through to the catch block.
            parentMainCommonResponse.setCommonData(JsonUtils.getGson().fromJson(response, ParentMainCommonData.class));
            parentMainCommonResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentMainCommonResponse.setErrorCode(2002);
        }
        return parentMainCommonResponse;
    }

    public ParentMainCommonData getCommonData() {
        return commonData;
    }

    public void setCommonData(ParentMainCommonData commonData) {
        this.commonData = commonData;
    }
}
