/*
 * Builds the home-page request with one parameter, sid, taken from the child selected in
 * UserInfoManager at the moment the map is built.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 家长主页选中孩子接口参数
 */
public class ParentMainMyAppParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();

        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));

        return params;
    }
}
