/*
 * Maps the phone-binding check body onto a BindStatus with Gson, logging the raw body at info
 * level first.
 */
package com.sybelio.regist.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.regist.model.BindStatus;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 手机检测返回值
 * 
 */
public class MobileBindCheckResponseData extends BaseResponseData {

    private static Logger2 logger = new Logger2("MobileBindingCheckApiResponseData");

    private BindStatus bindCheckData;

    public static MobileBindCheckResponseData parseRawData(String rawData) {
        logger.info(rawData);
        // A null or empty body yields null.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        MobileBindCheckResponseData result = new MobileBindCheckResponseData();

        try {
            // Any Gson or other exception is caught and reported as error code 2002, with no
            // BindStatus set.
            result.setBindCheckData(JsonUtils.getGson().fromJson(rawData, BindStatus.class));
            // Success sets only error code 0; none of the BindStatus fields are checked.
            result.setErrorCode(0);

        } catch (Exception e) {
            e.printStackTrace();
            result.setErrorCode(2002);
        }
        return result;
    }

    public BindStatus getBindCheckData() {
        return bindCheckData;
    }

    public void setBindCheckData(BindStatus bindCheckData) {
        this.bindCheckData = bindCheckData;
    }

}
