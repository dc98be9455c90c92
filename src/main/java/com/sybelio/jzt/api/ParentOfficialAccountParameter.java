/*
 * Sends the caller-given account id unchanged as the single accountId parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 校讯通列表请求参数
 */
public class ParentOfficialAccountParameter implements ParamBuilder {
    private String accountId;

    public ParentOfficialAccountParameter(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("accountId", new ParamMap.ParamValue(this.accountId, true));
        return params;
    }
}
