/*
 * Converts a class-group reply into a ParentMessageClassGroupData using Gson. It sets error code 0
 * when mapping succeeds and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentMessageClassGroupData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentMessageClassGroupResponse extends ApiResponse {

    private ParentMessageClassGroupData classGroupData;

    public static ParentMessageClassGroupResponse parseRawData(String response) {
        // An empty reply returns null before any object is created, so no error code is available
        // to the caller.
        if (!StringUtils.isNotEmpty(response)) {
            return null;
        }
        ParentMessageClassGroupResponse parentMessageClassGroupResponse = new ParentMessageClassGroupResponse();
        try {
            // The whole reply text is mapped in one call; if it throws, classGroupData stays null
            // and the code becomes 2002.
            parentMessageClassGroupResponse.setClassGroupData(JsonUtils.getGson().fromJson(response, ParentMessageClassGroupData.class));
            parentMessageClassGroupResponse.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            parentMessageClassGroupResponse.setErrorCode(2002);
        }
        return parentMessageClassGroupResponse;
    }

    public ParentMessageClassGroupData getClassGroupData() {
        return classGroupData;
    }

    public void setClassGroupData(ParentMessageClassGroupData classGroupData) {
        this.classGroupData = classGroupData;
    }
}
