/*
 * Builds sid and homework_id from the values given to the constructor. Unlike the other builders
 * in this package, sid comes from the caller here, not from shared preferences.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HomeworkParam implements ParamBuilder {

    private String sid;
    private String homeworkId;

    public HomeworkParam(String sid, String homeworkId) {
        this.sid = sid;
        this.homeworkId = homeworkId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("sid", new ParamMap.ParamValue(sid, true));
        param.put("homework_id", new ParamMap.ParamValue(homeworkId, true));
        return param;
    }
}
