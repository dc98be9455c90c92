package com.sybelio.jzt.analytics;

import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result code of every server reply. Result "999" is the server's notice (for
 * example maintenance): its message and link go to the registered callback.
 */
public class ResultDispatcher {
    public static final String NOTICE_CODE = "999";

    private static ResultDispatcher instance;

    private ResultCallback callback;

    public interface ResultCallback {
        void onResult(boolean success, String info, String url);
    }

    public static synchronized ResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ResultDispatcher();
        }
        return instance;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void dispatchResult(String resultCode, String json) {
        if (callback == null || !StringUtils.isEqual(NOTICE_CODE, resultCode)) {
            return;
        }
        String info = "";
        String url = "";
        try {
            JSONObject object = new JSONObject(json);
            info = object.optString("message");
            url = object.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(true, info, url);
    }
}
