/*
 * Parses a unit-detail response. Gson reads the tip info from the be_info value and the unit
 * resources from the unit_info value. parseRawData returns null for null or empty input. Otherwise
 * the error code is 0 on success, or 2002 when the top-level JSON is invalid.
 */
package com.sybelio.jzt.pointread.data;

import com.google.gson.Gson;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitResourceInfo;
import com.sybelio.jzt.pointread.bean.ParentTipInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentUnitDetailResponse  extends ApiResponse {

    private ParentPointReadUnitResourceInfo unitResourceInfo;
    public ParentTipInfo tipInfo;

    public static ParentUnitDetailResponse parseRawData(String jsonData) {
        ParentUnitDetailResponse response = null;
        if (StringUtils.isNotEmpty(jsonData)) {
            response = new ParentUnitDetailResponse();
            try {
                // Only this constructor can throw JSONException here, because optString never
                // throws. A Gson error below propagates to the caller instead.
                JSONObject jsonObject = new JSONObject(jsonData);
                Gson gson = JsonUtils.getGson();
                // A missing be_info or unit_info key gives "", which Gson turns into a null
                // object. A nested object is passed to Gson as its JSON text.
                ParentTipInfo tipInfo = gson.fromJson(jsonObject.optString("be_info"), ParentTipInfo.class);
                response.tipInfo = tipInfo;
                ParentPointReadUnitResourceInfo unitResourceInfo = gson.fromJson(jsonObject.optString("unit_info"), ParentPointReadUnitResourceInfo.class);
                response.setUnitResourceInfo(unitResourceInfo);
                response.setErrorCode(0);
            } catch (JSONException e) {
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public ParentPointReadUnitResourceInfo getUnitResourceInfo() {
        return unitResourceInfo;
    }

    public void setUnitResourceInfo(ParentPointReadUnitResourceInfo unitResourceInfo) {
        this.unitResourceInfo = unitResourceInfo;
    }
}
