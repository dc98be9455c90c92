/*
 * Holds one ad position string and turns it into request parameters under the single key
 * ad_position.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 广告位parameter
 *
 */
public class AdPositionParameter implements ParamBuilder {

    private String adPosition = "";

    public AdPositionParameter(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Builds a new ParamMap on each call from the value fixed at construction.
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        ParamMap.ParamValue adPositionValue = new ParamMap.ParamValue(adPosition, true);
        params.put("ad_position", adPositionValue);
        return params;
    }
}
