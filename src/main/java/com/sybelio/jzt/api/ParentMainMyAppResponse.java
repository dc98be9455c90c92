/*
 * Maps the home-page reply onto a ParentMainMyAppData with Gson. Error code 0 means the mapping
 * succeeded and 2002 means it threw.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.main.ParentMainMyAppData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 家长主页选中孩子接口返回
 */
public class ParentMainMyAppResponse extends ApiResponse {

    private ParentMainMyAppData myAppData;

    public static ParentMainMyAppResponse parseRawData(String response) {
        // Empty input gives null, not a response object; a caller must test for null before
        // reading the error code.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentMainMyAppResponse parentMainMyAppResponse = new ParentMainMyAppResponse();
        try {
            // On a Gson exception myAppData stays null.
            parentMainMyAppResponse.setMyAppData(JsonUtils.getGson().fromJson(response, ParentMainMyAppData.class));
            parentMainMyAppResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentMainMyAppResponse.setErrorCode(2002);
        }
        return parentMainMyAppResponse;
    }

    public ParentMainMyAppData getMyAppData() {
        return myAppData;
    }

    public void setMyAppData(ParentMainMyAppData myAppData) {
        this.myAppData = myAppData;
    }
}
