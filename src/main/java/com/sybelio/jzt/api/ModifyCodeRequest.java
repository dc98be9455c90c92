/*
 * Sends the modify-code form through ApiRequest under the API_REQ_POST_MODIFY_CODE id, accepting
 * only RegisterCodeApiParameter builders.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;

/**
 * 修改验证码填写界面请求
 */
public class ModifyCodeRequest extends ApiRequest {

    Logger2 logger4 = new Logger2("ModifyCodeApiRequest");
    
    public ModifyCodeRequest(ApiListener apilistener) {
        super(ApiRequest2.API_REQ_POST_MODIFY_CODE, apilistener);
    }
    
    public void doRequest(RegisterCodeApiParameter registerCodeParam, boolean isPost) {
        // This must call super.request: the override below forwards back to doRequest, so calling
        // request here would recurse without end.
        super.request(registerCodeParam, isPost);
    }

    @Override
    public void request(ParamBuilder parameterGen, boolean isPost) {
        doRequest((RegisterCodeApiParameter) parameterGen, isPost);
    }

}
