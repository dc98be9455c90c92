package com.sybelio.jzt.yiqixue.profile;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Parameters of the chat login query: the selected child.
 */
public class SessionParamBuilder implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("sid", new ParamMap.ParamValue(String.valueOf(UserInfoManager.getInstance().getSelectedChildUserId()), true));
        return map;
    }
}
