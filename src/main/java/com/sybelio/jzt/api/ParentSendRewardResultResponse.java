/*
 * Maps the reward-split reply with Gson into a ParentSendRewardResult. It stores error code 0 when
 * that works and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentSendRewardResult;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 奖励包瓜分接口返回
 */
public class ParentSendRewardResultResponse extends ApiResponse {

    private ParentSendRewardResult sendRewardResult;

    public static ParentSendRewardResultResponse parseRawData(String response) {
        // Empty input returns null before a response is created, leaving callers no error code to
        // read.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentSendRewardResultResponse parentSendRewardResultResponse = new ParentSendRewardResultResponse();
        try {
            // Unlike the reward-send reply, the whole text is mapped directly with no inner data
            // field; a failure leaves sendRewardResult null.
            parentSendRewardResultResponse.setSendRewardResult(JsonUtils.getGson().fromJson(response, ParentSendRewardResult.class));
            parentSendRewardResultResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentSendRewardResultResponse.setErrorCode(2002);
        }
        return parentSendRewardResultResponse;
    }

    public ParentSendRewardResult getSendRewardResult() {
        return sendRewardResult;
    }

    public void setSendRewardResult(ParentSendRewardResult sendRewardResult) {
        this.sendRewardResult = sendRewardResult;
    }
}
