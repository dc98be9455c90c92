/*
 * Parses the JSON body of the change-mobile get-verification-code call into a VerifyMessageResult.
 * The response reports 0 when Gson maps the body, 2002 when mapping throws, and is null for an
 * empty body.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.VerifyMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ChangeMobileGetVerifyCodeResponse extends ApiResponse {
    private static Logger2 logger = new Logger2("ChangeMobileGetVerifCodeOldApiResponseData");
    private VerifyMessageResult verifyMessageResult;

    public static ChangeMobileGetVerifyCodeResponse parseRawData(String json) {
        // The raw body is written to the log at error level before it is checked or parsed.
        logger.error(json);
        ChangeMobileGetVerifyCodeResponse response = null;
        // Only a body that passes StringUtils.isNotEmpty produces a response, and otherwise null
        // comes back.
        if(StringUtils.isNotEmpty(json)){
            response = new ChangeMobileGetVerifyCodeResponse();
            try {
                // Error code 0 is set only when fromJson returns, because a throw jumps straight
                // to the catch.
                response.setVerifyMessageResult(GsonHolder.getGson().fromJson(json, VerifyMessageResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // After a failure verifyMessageResult is still null, and the 2002 code is the only
                // signal.
                response.setErrorCode(2002);
                e.printStackTrace();
            }

        }

        return response;
    }

    public VerifyMessageResult getVerifyMessageResult() {
        return verifyMessageResult;
    }

    public void setVerifyMessageResult(VerifyMessageResult verifyMessageResult) {
        this.verifyMessageResult = verifyMessageResult;
    }


}
