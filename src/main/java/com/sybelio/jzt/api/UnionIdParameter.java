/*
 * Builds a one-entry map carrying the union id passed to the constructor under the key union_id; a
 * null argument replaces the empty-string default.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UnionIdParameter implements ParamBuilder {

    /**
     * union_id
     */
    private String unionId = "";

    public UnionIdParameter(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap map = new ParamMap();
        map.put("union_id", new ParamValue(unionId,true));
        return map;
    }
}
