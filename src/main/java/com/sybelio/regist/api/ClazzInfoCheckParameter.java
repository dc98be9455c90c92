/*
 * Builds the parameter map for the class-info check, sending the class id as the single "id"
 * field. ApiRequest adds the common fields and the signature afterwards.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ClazzInfoCheckParameter implements ParamBuilder {

    private String classId;

    public ClazzInfoCheckParameter(String classId) {
        this.classId = classId;
    }

    /**
     * 生成班级信息检测参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("id", new ParamValue(classId, true));
        return params;
    }
}
