package com.sybelio.library.live_module.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Parameters of the live SDK update query: the course type key.
 */
public class QueryRequest implements ParamBuilder {

    private final String key;

    public QueryRequest(String key) {
        this.key = key;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("key", new ParamMap.ParamValue(key, true));
        return map;
    }
}
