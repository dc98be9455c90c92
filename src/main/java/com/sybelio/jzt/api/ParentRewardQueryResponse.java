/*
 * Converts the reward-query reply into a ParentRewardQueryInfo using Gson. Success is marked with
 * error code 0 and a mapping exception with 2002.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentRewardQueryInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 家长点开奖励界面查询
 */
public class ParentRewardQueryResponse extends ApiResponse {

    private ParentRewardQueryInfo rewardQueryInfo;

    public static ParentRewardQueryResponse parseRawData(String response) {
        // Empty input returns null instead of a response carrying an error code; callers need a
        // null check.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentRewardQueryResponse parentRewardQueryResponse = new ParentRewardQueryResponse();
        try {
            // If Gson throws here, rewardQueryInfo is left null.
            parentRewardQueryResponse.setRewardQueryInfo(JsonUtils.getGson().fromJson(response, ParentRewardQueryInfo.class));
            parentRewardQueryResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentRewardQueryResponse.setErrorCode(2002);
        }
        return parentRewardQueryResponse;
    }

    public void setRewardQueryInfo(ParentRewardQueryInfo rewardQueryInfo) {
        this.rewardQueryInfo = rewardQueryInfo;
    }

    public ParentRewardQueryInfo getRewardQueryInfo() {
        return rewardQueryInfo;
    }
}
