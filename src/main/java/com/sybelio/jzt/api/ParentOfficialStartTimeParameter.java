/*
 * Builds an account-list request from the account id plus, when one has been saved, that account's
 * stored start time. The session id is held only for callers through getSessionId and is never
 * sent.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

/**
 * 校讯通列表请求参数
 */
public class ParentOfficialStartTimeParameter implements ParamBuilder {
    private String sessionId;
    private String accountId;

    public ParentOfficialStartTimeParameter(String accountId, String sessionId) {
        this.accountId = accountId;
        this.sessionId = sessionId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("accountId", new ParamMap.ParamValue(this.accountId, true));

        // 当前公众号的最近推送时间
        String timeStamp = PreferenceUtils.getString("shared_preferences_set",
                "parent_official_start_time_" + accountId, "");
        // The saved value lives under parent_official_start_time_ plus the account id, so account
        // 42 reads parent_official_start_time_42. When nothing is stored, the startDate key is
        // left out entirely rather than sent empty.
        if (!StringUtils.isEmpty(timeStamp)) {
            params.put("startDate", new ParamMap.ParamValue(timeStamp, true));
        }
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAccountId() {
        return accountId;
    }
}
