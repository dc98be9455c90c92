/*
 * Builds the phone-binding check fields from a user code and an optional teacher id.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class MobileBindCheckParameter implements ParamBuilder {

    private String userCode;
    private String teacherId;

    public MobileBindCheckParameter(String userCode, String teacherId) {
        this.userCode = userCode;
        this.teacherId = teacherId;
    }

    /**
     * 生成手机绑定检测参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("user_code", new ParamValue(userCode, true));
        // teacherId must be non-null. The value "0" omits teacher_id, so ("u1", "0") sends only
        // user_code, while ("u1", "42") sends both fields.
        if (!teacherId.equals("0")) {
            params.put("teacher_id", new ParamValue(teacherId, true));
        }
        return params;
    }
}
