/*
 * Builds the duplicate-name check fields from a class id, a teacher id and a real name, all
 * converted to strings.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class DuplicateNameCheckParameter implements ParamBuilder {

    private long clazzId;

    private long teacherId;
    private String realName;

    /**
     * Takes clazzId before teacherId.
     */
    public DuplicateNameCheckParameter(long clazzId, long teacherId, String realName) {
        this.clazzId = clazzId;
        this.teacherId = teacherId;
        this.realName = realName;
    }

    /**
     * 生成重名检测参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("clazz_id", new ParamValue(clazzId + "", true));
        params.put("teacher_id", new ParamValue(teacherId + "", true));
        // Because of the "" concatenation, a null real name is sent as the text "null".
        params.put("real_name", new ParamValue(realName + "", true));
        return params;
    }
}
