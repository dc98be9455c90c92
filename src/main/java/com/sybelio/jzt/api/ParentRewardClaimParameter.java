/*
 * Builds the reward-claim request from four caller-given strings plus the selected child's id. The
 * child id is read at build time, and the values are sent as sid, id, type, count and key.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 奖励包瓜分接口
 */
public class ParentRewardClaimParameter implements ParamBuilder {
    /**
     * The empty defaults are replaced by the constructor, the only way to set these fields. They
     * hold exactly what the caller passed, including null.
     */
    private String rewardId = "";
    private String rewardType = "";
    private String count = "";
    private String key = "";

    public ParentRewardClaimParameter(String rewardId, String rewardType, String count, String key) {
        this.rewardId = rewardId;
        this.rewardType = rewardType;
        // count is taken as a string, so the caller formats the number itself, e.g. 3 is passed as
        // "3".
        this.count = count;
        this.key = key;
    }

    @Override
    public ParamMap buildParameter() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        ParamMap params = new ParamMap();

        params.put("sid", new ParamMap.ParamValue(childUserId, true));
        params.put("id", new ParamMap.ParamValue(rewardId, true));
        params.put("type", new ParamMap.ParamValue(rewardType, true));
        params.put("count", new ParamMap.ParamValue(count, true));
        params.put("key", new ParamMap.ParamValue(key, true));
        return params;
    }
}
