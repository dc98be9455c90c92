/*
 * Produces the notification list paging request as one raw_data parameter. It is the JSON text of
 * the uid from the 17Parent preferences, a token StreamUtils derives from that uid, the start
 * timestamp and a limit of 10. uid and token are captured once in the constructor; only the
 * timestamp can be changed afterwards, for example to fetch the next page with the same instance.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListParameter implements ParamBuilder {

    Logger2 log = new Logger2("NotificationlistApiParameter");
    private String uid;
    private String token;
    private String startTimestamp;

    /**
     * 每页条数
     */
    private static final int pageLimit = 10;

    /**
     * Token derivation depends on the uid just read, so these steps must stay in this order; a uid
     * of "" is still used to ask for a token.
     */
    public NotificationListParameter(String startTimestamp) {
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
            // A null startTimestamp is dropped by org.json's put, so the key is then absent from
            // raw_data.
            notificationListJson.put("start_timestamp", this.startTimestamp);
            notificationListJson.put("limit", String.valueOf(pageLimit));
            // If JSONException were thrown above, this put is skipped and the returned map is
            // empty.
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
