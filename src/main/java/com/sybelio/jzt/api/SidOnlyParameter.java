/*
 * Sends the student id passed to the constructor as the single sid parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 
 *​@功能说明:  学生id 传递参数到父母后台
 *
 */
public class SidOnlyParameter implements ParamBuilder {

    private String sid = "";
    public SidOnlyParameter(String sid) {
        this.sid = sid;
    }

    /**
     * Unlike SidParameter, the id is fixed at construction rather than read from the current
     * selection.
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        ParamMap.ParamValue sidValue = new ParamMap.ParamValue(sid, true);
        params.put("sid", sidValue);
        return params;
    }
}
