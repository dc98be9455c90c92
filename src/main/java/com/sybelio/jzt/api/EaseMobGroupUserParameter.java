/*
 * Packs one user id and one group id into request parameters keyed ease_mob_user_id and
 * ease_mob_group_id; neither value is checked or transformed on the way.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 
 *​@功能说明: 群id和用户id
 *
 */
public class EaseMobGroupUserParameter implements ParamBuilder {
    private String easeMobUserId;
    private String easeMobGroupId;

    public EaseMobGroupUserParameter(String easeMobUserId, String easeMobGroupId) {
        this.easeMobUserId = easeMobUserId;
        this.easeMobGroupId = easeMobGroupId;
    }

    /**
     * Each call builds a new map from the same stored values, so one instance can be built more
     * than once.
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        ParamMap.ParamValue userIdValue = new ParamMap.ParamValue(easeMobUserId, true);
        ParamMap.ParamValue groupIdValue = new ParamMap.ParamValue(easeMobGroupId, true);
        params.put("ease_mob_user_id", userIdValue);
        params.put("ease_mob_group_id", groupIdValue);
        return params;
    }

}
