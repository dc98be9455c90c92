/*
 * Parses the JSON body of the change-mobile code-check call into a VerifyMessageResult that is
 * held on the response. parseRawData stores the parsed bean through the setter and records the
 * outcome in the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.VerifyMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ChangeMobileCheckVerifCodeResponse extends ApiResponse {
    private static Logger2 logger = new Logger2("ChangeMobileCheckVerifCodeApiResponseData");
    private VerifyMessageResult verifyMessageResult;

    public static ChangeMobileCheckVerifCodeResponse parseRawData(String json) {
        logger.error(json);
        ChangeMobileCheckVerifCodeResponse response = null;
        // If StringUtils.isNotEmpty rejects the body, the method returns null instead of a
        // response with an error code.
        if(StringUtils.isNotEmpty(json)){
            response = new ChangeMobileCheckVerifCodeResponse();
            try {
                // The whole body is mapped onto VerifyMessageResult, not a nested field, and error
                // code 0 is set only after fromJson returns without throwing.
                response.setVerifyMessageResult(GsonHolder.getGson().fromJson(json, VerifyMessageResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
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
