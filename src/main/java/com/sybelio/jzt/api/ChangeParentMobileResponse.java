/*
 * Parses the raw body with the shared Gson into a ChangeParentMobileResult and wraps it in a
 * response. The error code is 0 when parsing succeeds and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ChangeParentMobileResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class ChangeParentMobileResponse extends ApiResponse {
    private ChangeParentMobileResult data;

    private static Logger2 logger = new Logger2("UpdatePayPermissionApiResponseData");

    public static ChangeParentMobileResponse parseRawData(String rawData) {
        // The body is logged before the empty check, so a null input also reaches the logger.
        logger.info(rawData);
        // Empty or null input yields null, not a response carrying an error code.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        ChangeParentMobileResponse response = new ChangeParentMobileResponse();
        // Any exception is caught, not only a JSON error; data then stays null and the response is
        // still returned.
        try {
            ChangeParentMobileResult mVerifyMessageResult = GsonHolder.getGson().fromJson(rawData,
                    ChangeParentMobileResult.class);
            response.setData(mVerifyMessageResult);
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
    }

    public ChangeParentMobileResult getData() {
        return data;
    }

    public void setData(ChangeParentMobileResult data) {
        this.data = data;
    }
}
