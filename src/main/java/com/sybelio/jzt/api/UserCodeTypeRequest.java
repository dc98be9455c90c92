/*
 * Builds a parameter map with the device IMEI, a user code and a user type. The IMEI is read at
 * build time, and the other two values come from the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UserCodeTypeRequest implements ParamBuilder {

    private String userCode;
    private int userType;

    public UserCodeTypeRequest(String userCode, int userType) {
        this.userCode = userCode;
        this.userType = userType;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap dataPostParams = new ParamMap();
        // The IMEI is fetched from HelperProvider each time the map is built, so it is never taken
        // from the constructor.
        String imei = HelperProvider.getUtils().getImei();
        dataPostParams.put("imei", new ParamValue(imei, true));
        dataPostParams.put("user_code", new ParamValue(userCode, true));
        // String.valueOf turns userType into text, so 2 is sent as "2" and -1 as "-1", with no
        // range check.
        dataPostParams.put("user_type", new ParamValue(String.valueOf(userType), true));
        return dataPostParams;
    }

}
