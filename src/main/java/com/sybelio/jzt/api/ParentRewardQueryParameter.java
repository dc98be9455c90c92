/*
 * Builds the reward-query request with sid set to the child currently selected in UserInfoManager,
 * read at build time.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 家长点开奖励界面查询接口
 */
public class ParentRewardQueryParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        return params;
    }
}
