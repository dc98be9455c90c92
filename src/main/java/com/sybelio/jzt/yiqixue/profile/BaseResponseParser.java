package com.sybelio.jzt.yiqixue.profile;

import org.json.JSONObject;

/**
 * Reads the backend's answer envelope: the body text and whether result is "success".
 */
public class BaseResponseParser {

    /** The "body" of a raw answer {"body": ...}, or the raw text when it has none. */
    public static String extractBody(String raw) {
        try {
            JSONObject json = new JSONObject(raw);
            return json.has("body") ? json.optString("body") : raw;
        } catch (Exception e) {
            return raw;
        }
    }

    public static boolean isSuccess(String data) {
        try {
            return "success".equals(new JSONObject(data).optString("result"));
        } catch (Exception e) {
            return false;
        }
    }
}
