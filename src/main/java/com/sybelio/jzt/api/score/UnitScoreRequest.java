/*
 * Builds a parameter map with sid, unit_id and score_ids, all taken as Strings from the
 * constructor.
 */
package com.sybelio.jzt.api.score;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UnitScoreRequest implements ParamBuilder {

    private String sid;
    private String unitId;
    /**
     * Score ids arrive as one String and are sent unchanged, so any joining of several ids is left
     * to the caller.
     */
    private String scoreIds;

    public UnitScoreRequest(String sid, String unitId, String scoreIds) {
        this.sid = sid;
        this.unitId = unitId;
        this.scoreIds = scoreIds;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap dataPostParams = new ParamMap();

        // Each value goes in as given, with no null or empty check before the map is returned.
        dataPostParams.put("sid", new ParamValue(sid, true));
        dataPostParams.put("unit_id", new ParamValue(unitId, true));
        dataPostParams.put("score_ids", new ParamValue(scoreIds, true));

        return dataPostParams;
    }

}
