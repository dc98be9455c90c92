/*
 * Turns the bind-mobile parent reply into a response holding a ChangeParentMobileResult, built by
 * the shared Gson from the full raw text. The error code is set to 0 or 2002.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ChangeParentMobileResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class BindMobileParentResponse extends ApiResponse {
    private static Logger2 LOG = new Logger2("BindMobileParentApiResponseData");
    private ChangeParentMobileResult result;
    public static BindMobileParentResponse parseRawData(String rawData) {
        LOG.info(rawData);
        BindMobileParentResponse response = null;
        // Input that StringUtils.isNotEmpty rejects skips parsing entirely, and the method returns
        // null.
        if (StringUtils.isNotEmpty(rawData)) {
            response = new BindMobileParentResponse();
            try {
                response.setResult(GsonHolder.getGson().fromJson(rawData, ChangeParentMobileResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // When Gson throws, result stays null and the object is still returned, flagged by
                // errorCode 2002.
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
