/*
 * Parses a verification-message JSON body into a VerifyMessageResult held on the response. The
 * result code is 0 when parsing succeeds, 2002 when it throws, and no response is made for an
 * empty body.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.VerifyMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class VerifyMessageResponse2 extends ApiResponse {
    private static Logger2 logger = new Logger2("ChangeMobileGetVerifCodeOldApiResponseData");
    private VerifyMessageResult verifyMessageResult;

    public static VerifyMessageResponse2 parseRawData(String json) {
        logger.error(json);
        VerifyMessageResponse2 response = null;
        // If StringUtils.isNotEmpty rejects the body, null is returned rather than an error-coded
        // response.
        if(StringUtils.isNotEmpty(json)){
            response = new VerifyMessageResponse2();
            try {
                // The whole body is mapped onto VerifyMessageResult, and the success code follows
                // only a fromJson call that does not throw.
                response.setVerifyMessageResult(GsonHolder.getGson().fromJson(json, VerifyMessageResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // A parse exception leaves verifyMessageResult null and sets 2002, and the stack
                // trace is printed.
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
