/*
 * Sends the selected child's user id as sid. It is looked up from UserInfoManager at build time,
 * not at construction, so one instance always uses the current choice.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 公共底部功能运营配置接口参数
 */
public class ParentMainCommonParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();

        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        return params;
    }
}
