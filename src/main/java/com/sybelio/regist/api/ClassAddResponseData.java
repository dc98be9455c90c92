/*
 * Parses a JSON body that holds a "ktwelve" code into a response object, logging the raw body
 * first.
 */
package com.sybelio.regist.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public class ClassAddResponseData extends BaseResponseData {

    private static Logger2 logger = new Logger2("ClassAddApiResponseData");

    /**
     * k12码
     */
    private String ktwelveCode;

    public static ClassAddResponseData parseRawData(String rawData) {
        logger.info(rawData);
        // A null or empty body yields null, not an object with an error code.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        ClassAddResponseData result = new ClassAddResponseData();

        try {
            JSONObject jsonObj = new JSONObject(rawData);
            // A missing key gives an empty string rather than an exception.
            result.setKtwelveCode(jsonObj.optString("ktwelve"));
            result.setErrorCode(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure returns the object with error code 2002 and a null code.
            result.setErrorCode(2002);
        }
        return result;
    }

    public String getKtwelveCode() {
        return ktwelveCode;
    }

    public void setKtwelveCode(String ktwelveCode) {
        this.ktwelveCode = ktwelveCode;
    }
}
