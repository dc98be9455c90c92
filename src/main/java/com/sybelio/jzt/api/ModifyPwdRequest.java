/*
 * Sends the modify-password form through ApiRequest under the API_REQ_POST_MODIFY_PWD id with a
 * RegisterPwdApiParameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;

/**
 * 修改密码界面请求
 */
public class ModifyPwdRequest extends ApiRequest {

    public static Logger2 logger5 = new Logger2(ModifyPwdRequest.class);
    
    public ModifyPwdRequest(ApiListener apilistener) {
        super(ApiRequest2.API_REQ_POST_MODIFY_PWD, apilistener);
    }

    public void doRequest(RegisterPwdApiParameter registerPwdParam, boolean isPost) {
        super.request(registerPwdParam, isPost);
    }
    
    @Override
    public void request(ParamBuilder parameterGen, boolean isPost) {
        // The cast throws ClassCastException for any other ParamBuilder; a matching one goes
        // through doRequest to super.request, which avoids looping back here.
        doRequest((RegisterPwdApiParameter) parameterGen, isPost);
    }
    
}
