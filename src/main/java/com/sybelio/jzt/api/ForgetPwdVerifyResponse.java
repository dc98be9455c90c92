/*
 * Turns the raw body of the forgot-password verification call into a response object holding a
 * VerifyMessageResult. parseRawData logs the body, deserializes it with the shared Gson from
 * GsonHolder, and sets the inherited error code to 0 on success or 2002 on any exception.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.VerifyMessageResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

/**
 * 忘记密码验证码接口返回数据解析
 */
public class ForgetPwdVerifyResponse extends ApiResponse {

    private static Logger2 logger = new Logger2("ForgetPwdVerifyApiResponseData");
    
    private VerifyMessageResult verifyResult;
    
    /**
     * Returns null, not a response, when StringUtils.isNotEmpty rejects the body; otherwise it
     * always returns a response object.
     */
    public static ForgetPwdVerifyResponse parseRawData(String rawData){
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        ForgetPwdVerifyResponse response = new ForgetPwdVerifyResponse();
        
        try{
            VerifyMessageResult result = GsonHolder.getGson().fromJson(rawData, VerifyMessageResult.class);
            response.setVerifyResult(result);
            response.setErrorCode(0);
        }catch(Exception e){
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        
        return response;
    }

    public VerifyMessageResult getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(VerifyMessageResult verifyResult) {
        this.verifyResult = verifyResult;
    }
}
