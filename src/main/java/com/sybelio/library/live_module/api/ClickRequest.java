package com.sybelio.library.live_module.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Parameters of the report that the user followed an update offer.
 */
public class ClickRequest implements ParamBuilder {

    private final String pass;
    private final String reason;
    private final String key;

    public ClickRequest(String pass, String reason, String key) {
        this.pass = pass;
        this.reason = reason;
        this.key = key;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("pass", new ParamMap.ParamValue(pass, true));
        map.put("reason", new ParamMap.ParamValue(reason, true));
        map.put("key", new ParamMap.ParamValue(key, true));
        return map;
    }
}
