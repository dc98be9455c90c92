/*
 * Builds the fields for requesting a registration code: a fixed user type, the user code, an
 * optional teacher id and a device id.
 */
package com.sybelio.regist.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegisterCodeParameter implements ParamBuilder {

    Logger2 logger = new Logger2("RegisterCodeApiParameter");

    private String userCode;
    private String teacherId;
    private String imei;

    public RegisterCodeParameter(String userCode, String teacherId) {
        this.userCode = userCode;
        this.teacherId = teacherId;
        // The device id is read once, at construction, not when buildParameter runs. ApiRequest
        // also sends a getUuid result from the same helper, as "uuid".
        imei = HelperProvider.getUtils().getUuid();
    }

    /**
     * 生成注册参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("user_type", new ParamValue("3", true));
        params.put("user_code", new ParamValue(userCode, true));
        // teacherId must be non-null. The value "0" omits teacher_id.
        if (!teacherId.equals("0")) {
            params.put("teacher_id", new ParamValue(teacherId, true));
        }
        params.put("imei", new ParamValue(imei, true));
        return params;
    }
}
