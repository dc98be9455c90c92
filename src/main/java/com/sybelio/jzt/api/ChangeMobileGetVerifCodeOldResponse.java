/*
 * Maps the JSON body of the change-mobile verification-code call for the old number onto a
 * ChangeParentMobileResult. The outcome is recorded in the inherited error code: 0 when mapping
 * succeeds and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ChangeParentMobileResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ChangeMobileGetVerifCodeOldResponse extends ApiResponse{
    private static Logger2 logger = new Logger2("ChangeMobileGetVerifCodeOldApiResponseData");

    private ChangeParentMobileResult changeParentMobileResult;

    public static ChangeMobileGetVerifCodeOldResponse parseRawData(String json) {
        logger.error(json);
        ChangeMobileGetVerifCodeOldResponse response = null;
        // A body rejected by StringUtils.isNotEmpty yields null, not a response object, so callers
        // need a null check before reading the error code.
        if(StringUtils.isNotEmpty(json)){
            response = new ChangeMobileGetVerifCodeOldResponse();
            try {
                // fromJson maps the entire body. The success code is set after the result is
                // stored, so an exception skips both steps.
                response.setChangeParentMobileResult(GsonHolder.getGson().fromJson(json, ChangeParentMobileResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // On failure changeParentMobileResult stays null, so a caller that sees 2002 must
                // not read the result.
                response.setErrorCode(2002);
                e.printStackTrace();
            }

        }

        return response;
    }

    public ChangeParentMobileResult getChangeParentMobileResult() {
        return changeParentMobileResult;
    }

    public void setChangeParentMobileResult(ChangeParentMobileResult changeParentMobileResult) {
        this.changeParentMobileResult = changeParentMobileResult;
    }

}
