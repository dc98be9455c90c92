/*
 * Sends the currently selected child's id as the single sid parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 
 *​@功能说明: 当前选中学生的学生id 传递参数到父母后台
 *
 */
public class SidParameter implements ParamBuilder {

    public SidParameter() {
        
    }

    /**
     * The id is fetched from UserInfoManager on every build, so one instance follows later changes
     * in the selected child.
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String sid = UserInfoManager.getInstance().getSelectedChildUserId();
        ParamMap.ParamValue sidValue = new ParamMap.ParamValue(sid, true);
        params.put("sid", sidValue);
        return params;
    }
}
