/*
 * Builds the parameters for a user code sent with a fixed user type of "3" and the device id under
 * imei.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UserTypeThreeRequest implements ParamBuilder {

    private String userCode;
    private String userType = "3";

    public UserTypeThreeRequest(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("user_code", new ParamValue(userCode, true));
        param.put("user_type", new ParamValue(userType, true));
        // The device id is read when the map is built, not when the request is constructed.
        param.put("imei", new ParamValue(HelperProvider.getUtils().getDeviceId(), true));
        return param;
    }

}
