package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Account and password of the child that is added to the parent.
 */
public class LoginParamBuilder implements ParamBuilder {
    private String userCode;
    private String password;

    public LoginParamBuilder(String userCode, String password) {
        this.userCode = userCode;
        this.password = password;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap parameter = new ParamMap();
        parameter.put("user_code", new ParamMap.ParamValue(userCode, true));
        parameter.put("passwd", new ParamMap.ParamValue(password, true));
        return parameter;
    }
}
