/*
 * Carries a user code and password into the parameters of the login user check.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class LoginCheckUserRequest implements ParamBuilder {

    private static String CLIENT_TYPE = "2";
    
    private String userCode;
    
    private String password;
    
    private String reserved;
    
    Logger2 logger = new Logger2("LoginCheckUserApiParameter");
    
    public LoginCheckUserRequest(String userCode, String password){
        this.userCode = userCode;
        this.password = password;
    }

    @Override
    public ParamMap buildParameter() {
        // The map is rebuilt from the stored fields on every call, with the user code under
        // "user_code" and the password under "passwd".
        ParamMap parameter = new ParamMap();
        parameter.put("user_code",new ParamMap.ParamValue(userCode,true));
        parameter.put("passwd",new ParamMap.ParamValue(password,true));
        return parameter;
    }
}
