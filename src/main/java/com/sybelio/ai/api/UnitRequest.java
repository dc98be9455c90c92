/*
 * Builds parameters pairing the selected child's id as "sid" with a unit id, and unlike the
 * optional variant, unitId is put even when null or empty.
 */
package com.sybelio.ai.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class UnitRequest implements ParamBuilder {

    private String unitId;

    public UnitRequest(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        params.put("sid", new ParamMap.ParamValue(userId, false));
        params.put("unitId", new ParamMap.ParamValue(unitId, false));
        return params;
    }
}
