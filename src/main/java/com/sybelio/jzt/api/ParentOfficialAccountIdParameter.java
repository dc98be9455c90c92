/*
 * Sends a caller-given account id as the single accountId parameter and also exposes that id
 * through getAccountId.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 校讯通文章列表请求参数
 */
public class ParentOfficialAccountIdParameter implements ParamBuilder {
    private String accountId;

    public ParentOfficialAccountIdParameter(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("accountId", new ParamMap.ParamValue(this.accountId, true));
        return params;
    }

    public String getAccountId() {
        return accountId;
    }
}
