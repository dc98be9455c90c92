/*
 * Builds the join-class request fields: the session key, teacher id and class id, each sent as a
 * string.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ClazzJoinParameter implements ParamBuilder {

    private long clazzId;

    private long teacherId;

    private String sessionKey;

    /**
     * The argument order is teacherId then clazzId, the reverse of the DuplicateNameCheckParameter
     * constructor.
     */
    public ClazzJoinParameter(long teacherId, long clazzId, String sessionKey) {
        this.teacherId = teacherId;
        this.clazzId = clazzId;
        this.sessionKey = sessionKey;
    }

    /**
     * 生成加入班级参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // Appending "" turns a null session key into the text "null". The long values become
        // decimal strings, such as "42".
        params.put("session_key", new ParamValue(sessionKey + "", true));
        params.put("teacher_id", new ParamValue(teacherId + "", true));
        params.put("clazz_id", new ParamValue(clazzId + "", true));
        return params;
    }
}
