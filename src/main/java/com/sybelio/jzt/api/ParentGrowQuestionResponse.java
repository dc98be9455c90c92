/*
 * Maps the whole JSON reply with Gson onto a ParentGrowQuestionInfo and wraps it with error code
 * 0, or with 2002 if the mapping throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentGrowQuestionInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 成长问答返回数据
 */
public class ParentGrowQuestionResponse extends ApiResponse {

    private ParentGrowQuestionInfo growQuestionInfo;

    public static ParentGrowQuestionResponse parseRawData(String response) {
        // The double negation amounts to an isEmpty check: empty input yields null instead of a
        // response object.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentGrowQuestionResponse parentGrowQuestionResponse = new ParentGrowQuestionResponse();
        try {
            // If Gson throws, growQuestionInfo stays null while the error code becomes 2002.
            parentGrowQuestionResponse.setGrowQuestionInfo(JsonUtils.getGson().fromJson(response, ParentGrowQuestionInfo.class));
            parentGrowQuestionResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentGrowQuestionResponse.setErrorCode(2002);
        }
        return parentGrowQuestionResponse;
    }

    public ParentGrowQuestionInfo getGrowQuestionInfo() {
        return growQuestionInfo;
    }

    public void setGrowQuestionInfo(ParentGrowQuestionInfo growQuestionInfo) {
        this.growQuestionInfo = growQuestionInfo;
    }
}
