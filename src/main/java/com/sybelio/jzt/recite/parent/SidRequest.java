/*
 * Builds a request parameter map holding only the sid the caller supplies. Unlike the requests
 * that read the selected child's sid from preferences, it takes the sid directly.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SidRequest implements ParamBuilder {
    private String sid;

    public SidRequest(String sid) {
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("sid", new ParamValue(sid, true));
        return paramMap;
    }

}
