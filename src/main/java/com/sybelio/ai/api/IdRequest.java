/*
 * Packs a sid and an id into request parameters, both flagged false.
 */
package com.sybelio.ai.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class IdRequest implements ParamBuilder {

    private String id;

    private Long sid;

    /**
     * Argument order is sid first, then id, the reverse of the field order.
     */
    public IdRequest(Long sid,String id) {
        this.sid = sid;
        this.id = id;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(String.valueOf(sid),false));
        params.put("id", new ParamMap.ParamValue(id, false));
        return params;
    }
}
