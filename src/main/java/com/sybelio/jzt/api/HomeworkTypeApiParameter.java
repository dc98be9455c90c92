/*
 * Holds four identifiers, sid, tid, hid and htype, and sends each one under a key of the same
 * name. The constructor takes them in the same order as the keys, and all four are Strings, so the
 * compiler does not catch two swapped arguments at a call site.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class HomeworkTypeApiParameter implements ParamBuilder {

    private String sid;

    private String tid;
    private String hid;
    private String htype;

    public HomeworkTypeApiParameter(String sid, String tid, String hid, String htype) {
        this.sid = sid;
        this.tid = tid;
        this.hid = hid;
        this.htype = htype;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("sid", new ParamValue(sid, true));
        paramMap.put("tid", new ParamValue(tid, true));
        paramMap.put("hid", new ParamValue(hid, true));
        paramMap.put("htype", new ParamValue(htype, true));

        return paramMap;
    }

}
