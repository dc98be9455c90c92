/*
 * Builds the parameter map for checking a verification code against a mobile number, with two
 * entries, verify_code and mobile.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ChangeMobileCheckRequest implements ParamBuilder{
    private String mobile;
    private String verifyCode;

    public ChangeMobileCheckRequest(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // Both fields are put in as given, and nothing here checks them for null or empty values
        // first.
        params.put("verify_code", new ParamValue(verifyCode, true));
        params.put("mobile", new ParamValue(mobile, true));
        return params;
    }
}
