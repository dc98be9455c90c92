/*
 * Parses the raw body with the shared Gson into a VerifyMessageResult and wraps it in a response.
 * The error code is 0 when parsing succeeds and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.VerifyMessageResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class VerifyMessageResponse extends ApiResponse {
    private VerifyMessageResult data;

    private static Logger2 logger = new Logger2("VerifyMessageApiResponseData");

    public static VerifyMessageResponse parseRawData(String rawData) {
        // The body is logged before the empty check, so empty and null inputs are logged too.
        logger.info(rawData);
        // Empty or null input yields null, not a response.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        VerifyMessageResponse response = new VerifyMessageResponse();
        // Any exception is caught, leaving data null while the response is still returned.
        try {
            VerifyMessageResult mVerifyMessageResult = GsonHolder.getGson().fromJson(rawData,
                    VerifyMessageResult.class);
            response.setData(mVerifyMessageResult);
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
    }

    public VerifyMessageResult getData() {
        return data;
    }

    public void setData(VerifyMessageResult data) {
        this.data = data;
    }

}
