/*
 * Parses a reply whose data field holds the reward payload, mapping that nested part with Gson
 * into a ParentRewardSendInfo. Error code 0 marks success and 2002 any failure.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentRewardSendInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

/**
 * 奖励发送
 */
public class ParentRewardSendResponse extends ApiResponse {

    private ParentRewardSendInfo rewardSendInfo;

    public static ParentRewardSendResponse parseRawData(String response) {
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentRewardSendResponse parentRewardSendResponse = new ParentRewardSendResponse();
        try {
            JSONObject json = new JSONObject(response);
            // optString renders the nested data object back to JSON text for Gson. A missing field
            // yields an empty string, which Gson maps to null, so rewardSendInfo is null while the
            // error code is still 0.
            String rewardResult = json.optString("data");
            parentRewardSendResponse.setRewardSendInfo(JsonUtils.getGson().fromJson(rewardResult, ParentRewardSendInfo.class));
            parentRewardSendResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentRewardSendResponse.setErrorCode(2002);
        }
        return parentRewardSendResponse;
    }

    public void setRewardSendInfo(ParentRewardSendInfo rewardSendInfo) {
        this.rewardSendInfo = rewardSendInfo;
    }

    public ParentRewardSendInfo getRewardSendInfo() {
        return rewardSendInfo;
    }
}
