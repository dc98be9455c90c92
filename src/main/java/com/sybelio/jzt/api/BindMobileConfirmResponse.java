/*
 * Decodes the bind-mobile confirm reply by mapping the whole raw JSON text onto
 * ChangeParentMobileResult with the shared Gson. The inherited error code records whether that
 * worked.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ChangeParentMobileResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class BindMobileConfirmResponse extends ApiResponse {
    private static Logger2 LOG = new Logger2("BindMobileConfirmApiResponseData");
    private ChangeParentMobileResult result;

    public static BindMobileConfirmResponse parseRawData(String rawData) {
        LOG.info(rawData);
        BindMobileConfirmResponse response = null;
        // Input rejected by StringUtils.isNotEmpty yields null rather than an object, so no error
        // code is set in that case.
        if (StringUtils.isNotEmpty(rawData)) {
            response = new BindMobileConfirmResponse();
            try {
                response.setResult(GsonHolder.getGson().fromJson(rawData, ChangeParentMobileResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // A parse failure still returns an object, with errorCode 2002 and a null result,
                // because setResult was never reached.
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public ChangeParentMobileResult getResult() {
        return result;
    }

    public void setResult(ChangeParentMobileResult result) {
        this.result = result;
    }
}
