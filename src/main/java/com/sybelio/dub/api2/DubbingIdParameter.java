/*
 * Sends dubbing_id and sid, both taken as given from the constructor. A fresh ParamMap is built on
 * every buildParameter call, so one instance can serve repeated requests.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
* 跟读详情请求参数封装
* 
*
*/
public class DubbingIdParameter implements ParamBuilder {

    private String dubbingId = "";
    private String sid = "";

    public DubbingIdParameter(String dubbingId, String sid) {
        this.dubbingId = dubbingId;
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("dubbing_id", new ParamMap.ParamValue(this.dubbingId, true));
        param.put("sid", new ParamMap.ParamValue(this.sid, true));
        return param;
    }

}
