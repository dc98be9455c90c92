package com.sybelio.regist.api;

import android.util.Log;

import com.sybelio.regist.model.SessionInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class RegisterResponseData extends BaseResponseData {

    private SessionInfo registerData;

    public static RegisterResponseData parseRawData(String rawData) {
        // android Log.i throws when the message is null, so rawData is passed through
        // String.valueOf before the empty check runs.
        Log.i("RegisterApiResponseData", String.valueOf(rawData));
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        RegisterResponseData result = new RegisterResponseData();

        try {
            result.setRegisterData(JsonUtils.getGson().fromJson(rawData, SessionInfo.class));
            // The raw text is stored so that ResponseParser does not have to fill it in later.
            result.setRawData(rawData);
            result.setErrorCode(0);

        } catch (Exception e) {
            e.printStackTrace();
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
