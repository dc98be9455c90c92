/*
 * Builds a parameter map holding a unit id and an sid under unit_id and sid.
 */
package com.sybelio.jzt.api.score;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UnitSidRequest implements ParamBuilder {

    private String unitId;
    private String sid;

    /**
     * The argument order is unitId then sid, the reverse of UnitScoreRequest, so callers that
     * switch between the two can swap them by mistake.
     */
    public UnitSidRequest(String unitId, String sid) {
        this.unitId = unitId;
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap dataPostParams = new ParamMap();
        dataPostParams.put("unit_id", new ParamValue(unitId, true));
        dataPostParams.put("sid", new ParamValue(sid, true));
        return dataPostParams;
    }

}
