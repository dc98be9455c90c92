/*
 * Maps a successful registration body onto a SessionInfo with Gson and keeps the raw body.
 */
package com.sybelio.regist.api;

import android.util.Log;

import com.sybelio.regist.model.SessionInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class RegisterResponseData extends BaseResponseData {

    private SessionInfo registerData;

    public static RegisterResponseData parseRawData(String rawData) {
        // Only the length is logged: the body holds the session key, and it may be null.
        Log.i("RegisterApiResponseData", "rawData length=" + (rawData == null ? 0 : rawData.length()));
        // A null or empty body yields null.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        RegisterResponseData result = new RegisterResponseData();

        try {
            result.setRegisterData(JsonUtils.getGson().fromJson(rawData, SessionInfo.class));
            // When this result reaches ResponseParser, its check for an empty rawData finds the
            // body already set.
            result.setRawData(rawData);
            result.setErrorCode(0);

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse exception gives error code 2002. rawData stays null if Gson failed first.
            result.setErrorCode(2002);
        }
        return result;
    }

    public SessionInfo getRegisterData() {
        return registerData;
    }

    public void setRegisterData(SessionInfo registerData) {
        this.registerData = registerData;
    }

}
