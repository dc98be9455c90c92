/*
 * Collects input, name and lesson id into request parameters, plus a composite user id drawn from
 * the currently selected child and the user key.
 */
package com.sybelio.ai.api;

import android.util.Log;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class NamedInputRequest implements ParamBuilder {

    private String input;
    private String name;
    private String lessonId;

    public NamedInputRequest(String input,String name,String lessonid) {
        this.input = input;
        this.name = name;
        this.lessonId = lessonid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        String key = HelperProvider.getUtils().getUserKey();
        // Read fresh on each buildParameter call, so switching the selected child changes the id;
        // child "7" with key "x" gives "7_x".
        String user_id = userId + "_" + key;
        // Logs the composed id at error level under the tag "userid".
        Log.e("userid", user_id);
        params.put("userid", new ParamMap.ParamValue(user_id));
        params.put("input", new ParamMap.ParamValue(input));
        params.put("name", new ParamMap.ParamValue(name));
        params.put("lessonId", new ParamMap.ParamValue(lessonId));
        return params;
    }
}
