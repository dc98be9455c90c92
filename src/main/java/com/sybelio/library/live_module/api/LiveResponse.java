package com.sybelio.library.live_module.api;

import com.sybelio.network.request.ApiResponse;

import org.json.JSONObject;

/**
 * Answer of the live SDK update query: {"type":0|1|2,"message":...,"reason":...,"action":...}
 * (0 = up to date, 1 = update required, 2 = update offered).
 */
public class LiveResponse extends ApiResponse {

    public static class UpdateInfo {
        public int type;
        public String message;
        public String reason;
        public String action;
    }

    private UpdateInfo updateInfo;

    public static LiveResponse parse(String raw) {
        LiveResponse response = new LiveResponse();
        try {
            JSONObject json = new JSONObject(raw);
            UpdateInfo info = new UpdateInfo();
            info.type = json.optInt("type");
            info.message = json.optString("message");
            info.reason = json.optString("reason");
            info.action = json.optString("action");
            response.updateInfo = info;
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2004);
        }
        return response;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
