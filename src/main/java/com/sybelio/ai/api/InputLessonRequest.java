/*
 * Builds parameters for sending a user's input against a lesson, tagging them with a composite
 * user id.
 */
package com.sybelio.ai.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class InputLessonRequest implements ParamBuilder {

    private String input;

    private String lessonId;


    public InputLessonRequest(String input, String lessonId) {
        this.input = input;
        this.lessonId = lessonId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        // The user id joins the selected child's id and the helper's user key with an underscore,
        // so "42" and "ab" give "42_ab".
        String user_id = userId + "_" + HelperProvider.getUtils().getUserKey();
        params.put("userid", new ParamMap.ParamValue(user_id));
        params.put("input", new ParamMap.ParamValue(input));
        params.put("lessonId", new ParamMap.ParamValue(lessonId));
        return params;
    }
}
