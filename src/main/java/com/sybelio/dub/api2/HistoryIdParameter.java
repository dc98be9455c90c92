/*
 * Sends a single dubbing history id under dubbing_history_id, together with sid, both supplied to
 * the constructor. A null argument replaces the empty-string default and is passed on as null.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HistoryIdParameter implements ParamBuilder {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    private String dubbingHistoryId = "";
    private String sid = "";

    public HistoryIdParameter(String dubbingHistoryId, String sid) {
        this.dubbingHistoryId = dubbingHistoryId;
        this.sid = sid;
    }



    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("dubbing_history_id", new ParamMap.ParamValue(this.dubbingHistoryId, true));
        param.put("sid", new ParamMap.ParamValue(this.sid, true));
        return param;
    }

}
