/*
 * Maps the reward-detail reply with Gson onto a ParentRewardDetailData. It reports error code 0 on
 * success and 2002 if the mapping throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentRewardDetailData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 奖励详情接口返回
 */
public class ParentRewardDetailResponse extends ApiResponse {

    private ParentRewardDetailData rewardDetailData;

    public static ParentRewardDetailResponse parseRawData(String response) {
        // Empty input short-circuits to null, so there is no response object and no error code to
        // inspect.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentRewardDetailResponse parentRewardDetailResponse = new ParentRewardDetailResponse();
        try {
            // The reply is mapped as one object; on failure rewardDetailData remains null while
            // the code is set to 2002.
            parentRewardDetailResponse.setRewardDetailData(JsonUtils.getGson().fromJson(response, ParentRewardDetailData.class));
            parentRewardDetailResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentRewardDetailResponse.setErrorCode(2002);
        }
        return parentRewardDetailResponse;
    }

    public void setRewardDetailData(ParentRewardDetailData rewardDetailData) {
        this.rewardDetailData = rewardDetailData;
    }

    public ParentRewardDetailData getRewardDetailData() {
        return rewardDetailData;
    }
}
