package com.sybelio.library.recordengine.api;

import com.sybelio.network.request.ApiResponse;

import org.json.JSONObject;

/**
 * The server's recording-engine configuration: the scoring type ("mix" switches engines) and the
 * proxy switch.
 */
public class ServerScoreResponse extends ApiResponse {

    private String scoreType;
    private String proxySwitch;

    public static ServerScoreResponse parse(String raw) {
        ServerScoreResponse response = new ServerScoreResponse();
        try {
            JSONObject json = new JSONObject(raw);
            response.scoreType = json.optString("score_type");
            response.proxySwitch = json.optString("proxy_switch");
            response.setErrorCode(0);
        } catch (Exception e) {
            response.setErrorCode(2004);
        }
        return response;
    }

    public String getScoreType() {
        return scoreType;
    }

    public String getProxySwitch() {
        return proxySwitch;
    }
}
