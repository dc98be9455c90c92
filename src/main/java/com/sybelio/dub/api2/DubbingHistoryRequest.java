/*
 * Builds the parameters for a dubbing history lookup: the history id as dubbing_history_id and the
 * session value as sid.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class DubbingHistoryRequest implements ParamBuilder {
    private String sid    = "";
    private String dubbingHistoryId = "";

    /**
     * Argument order is id first, then sid, the reverse of the field order.
     */
    public DubbingHistoryRequest(String dubbingHistoryId, String sid) {
        this.dubbingHistoryId = dubbingHistoryId;
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("dubbing_history_id", new ParamMap.ParamValue(dubbingHistoryId, true));
        params.put("sid", new ParamMap.ParamValue(sid, true));
        return params;
    }
}
