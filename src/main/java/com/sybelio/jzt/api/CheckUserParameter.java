/*
 * Builds a paged request whose only parameter, raw_data, is a JSON text. It holds the logged-in
 * uid read from preferences, a token that StreamUtils derives from that uid, the start timestamp
 * and a page limit of 10. The uid and token are fixed in the constructor, while setStartTimestamp
 * can move the timestamp before each build.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserParameter implements ParamBuilder {

    Logger2 log = new Logger2("LoginCheckUserApiParameter");
    private String uid;
    private String token;
    private String startTimestamp;

    /**
     * 每页条数
     */
    private static final int pageLimit = 10;

    /**
     * Reads uid from the 17Parent preferences with "" as the default and derives the token from
     * it, so this instance does not see a uid change made after construction.
     */
    public CheckUserParameter(String startTimestamp) {
        this.uid = PreferenceUtils.getString("17Parent",
                "uid", "");
        log.behaviour("id:" + this.uid);
        this.startTimestamp = startTimestamp;
        this.token = StreamUtils.getToken(this.uid);
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        JSONObject notificationListJson = new JSONObject();
        try {
            notificationListJson.put("uid", this.uid);
            notificationListJson.put("token", this.token);
            // org.json's put drops a null value, so a null startTimestamp leaves start_timestamp
            // out of the JSON rather than sending it as null.
            notificationListJson.put("start_timestamp", this.startTimestamp);
            // The limit is sent as the string "10", not as a JSON number.
            notificationListJson.put("limit", String.valueOf(pageLimit));
            params.put("raw_data", new ParamMap.ParamValue(notificationListJson.toString(), true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
