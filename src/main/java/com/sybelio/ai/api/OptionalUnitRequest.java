/*
 * Builds parameters keyed by the selected child's id as "sid", adding "unitId" only when one is
 * given.
 */
package com.sybelio.ai.api;

import android.text.TextUtils;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class OptionalUnitRequest implements ParamBuilder {

    private String unitId;

    public OptionalUnitRequest(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        params.put("sid", new ParamMap.ParamValue(userId, false));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves unitId out of the map
        // entirely.
        if (!TextUtils.isEmpty(unitId)) {
            params.put("unitId", new ParamMap.ParamValue(String.valueOf(unitId), false));
        }
        return params;
    }
}
