/*
 * Builds the two-entry parameter map for calls keyed by one dubbing: dubbing_id and sid.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class DubbingIdRequest implements ParamBuilder {

    /**
     * Public 0 and 1 state values; buildParameter does not send either.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON  = 1;

    private String dubbingId = "";
    private String sid = "";

    public DubbingIdRequest(String dubbingId, String sid) {
        this.dubbingId = dubbingId;
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("dubbing_id", new ParamMap.ParamValue(dubbingId, true));
        params.put("sid", new ParamMap.ParamValue(sid, true));
        return params;
    }

}
