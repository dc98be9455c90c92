/*
 * Sends the selected child's id as sid. The value comes from UserInfoManager when buildParameter
 * runs, not when the object is created.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 获取奖励
 */
public class ParentRewardSendParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        return params;
    }
}
