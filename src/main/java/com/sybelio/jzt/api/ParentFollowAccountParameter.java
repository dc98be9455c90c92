/*
 * Builds the parameters for following or unfollowing an account: accountId and account_status are
 * sent exactly as passed to the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 校讯通关注微信公众号，以及取消关注
 */
public class ParentFollowAccountParameter implements ParamBuilder {
    /**
     * FOLLOW and UN_FOLLOW are the status strings offered to callers; the constructor does not
     * check that accountStatus is one of them.
     */
    public static final String FOLLOW = "Follow";
    public static final String UN_FOLLOW = "UnFollow";

    private String accountId;
    private String accountStatus;

    public ParentFollowAccountParameter(String accountId, String accountStatus) {
        this.accountId = accountId;
        this.accountStatus = accountStatus;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("accountId", new ParamMap.ParamValue(this.accountId, true));
        params.put("account_status", new ParamMap.ParamValue(this.accountStatus, true));
        return params;
    }
}
