/*
 * Supplies the user code given at construction, together with the device IMEI, as the request's
 * two parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ValueVolume;

public class UserCodeImeiParameter implements ParamBuilder {
    private String userCode;
    private String userType = "2";

    public UserCodeImeiParameter(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("user_code", new ValueVolume(userCode, true));
        // The IMEI is fetched from HelperProvider each time parameters are built, not stored at
        // construction.
        params.put("imei", new ValueVolume(HelperProvider.getUtils().getImei(), true));
        return params;
    }
}
