/*
 * Builds the parameters for posting a reply under an announcement. The constructor captures the
 * stored uid, a token computed from it and the reply fields. buildParameter packs all five into
 * one JSON object, sent as the single raw_data parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementPublishParameter implements ParamBuilder {
    Logger2 logger = new Logger2("AnnouncementPublishApiParameter");
    private String uid;
    private String token;
    private String annId;
    private String repliedId; // 跟帖的上一级ID
    private String content; // 回复的内容

    public AnnouncementPublishParameter(String annId, String content, String repliedId) {
        // Read once at construction, so a later change to the stored uid is not picked up by this
        // object; an empty string is used when none is stored.
        this.uid = PreferenceUtils.getString("17Parent", "uid", "");

        // token值
        this.token = StreamUtils.normalize(uid);

        this.annId = annId;
        this.content = content;
        this.repliedId = repliedId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("uid", this.uid);
            jsonData.put("token", this.token);
            jsonData.put("ann_id", this.annId);
            jsonData.put("content", this.content);
            jsonData.put("replied_id", this.repliedId);
            // If any put throws, this line is skipped and the caller gets a map with no raw_data
            // entry at all.
            params.put("raw_data", new ParamMap.ParamValue(jsonData.toString(), true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
