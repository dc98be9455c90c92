/*
 * Sends the currently selected child's user id as sid. The id is read from UserInfoManager each
 * time buildParameter runs, so the request follows the latest selection.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 成长问答数据
 */
public class ParentGrowQuestionParameter implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // 选中的孩子
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        return params;
    }
}
