/*
 * Parses the bind-phone reply by deserializing the entire raw string into BindPhoneMessageResult
 * with the shared Gson. The outcome is marked in the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.BindPhoneMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class BindPhoneMessageResponse extends ApiResponse {
    private static Logger2 LOG = new Logger2("BindPhoneMessageApiResponseData");
    private BindPhoneMessageResult result;

    public static BindPhoneMessageResponse parseRawData(String rawData) {
        LOG.info(rawData);
        BindPhoneMessageResponse response = null;
        // When StringUtils.isNotEmpty rejects rawData, no object is created and callers receive
        // null.
        if (StringUtils.isNotEmpty(rawData)) {
            response = new BindPhoneMessageResponse();
            try {
                response.setResult(GsonHolder.getGson().fromJson(rawData, BindPhoneMessageResult.class));
                response.setErrorCode(0);
            } catch (Exception e) {
                // On any deserialization exception the response keeps a null result and carries
                // errorCode 2002.
                response.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return response;
    }

    public BindPhoneMessageResult getResult() {
        return result;
    }

    public void setResult(BindPhoneMessageResult result) {
        this.result = result;
    }
}
