/*
 * Sends the selected child's id as sid for the reward-detail request. It is read from
 * UserInfoManager each time the map is built.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 奖励界面获取配置详情信息
 */
public class ParentRewardDetailParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        return params;
    }
}
