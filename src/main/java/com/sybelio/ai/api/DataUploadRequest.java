/*
 * Carries a sid and a data string and exposes both as request parameters named "sid" and "data",
 * each flagged true.
 */
package com.sybelio.ai.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class DataUploadRequest implements ParamBuilder {

    private Long sid;
    private String data;

    public DataUploadRequest(Long sid, String data) {
        this.sid = sid;
        this.data = data;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // A null sid becomes the text "null" through String.valueOf.
        params.put("sid", new ParamMap.ParamValue(String.valueOf(sid), true));
        params.put("data", new ParamMap.ParamValue(data, true));
        return params;
    }
}
