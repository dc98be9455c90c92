/*
 * Builds the request parameters for an announcement list query as one JSON string stored under the
 * key raw_data. It combines the uid read from preferences, a token derived from that uid, a start
 * timestamp, a fixed page size and an announcement id.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementListParameter implements ParamBuilder{
	
	com.sybelio.logcore.Logger2 logger = new com.sybelio.logcore.Logger2("LoginCheckUserApiParameter");

	private static final int LIMIT = 10;

	private String startTimestamp;

	private String uid = "";

	private String token = "";

	private String annId = "";
	
	public AnnouncementListParameter(String startTimestamp, String annId) {
		uid = PreferenceUtils.getString("17Parent", "uid", "");
		logger.error("id:" + uid);
		this.startTimestamp = startTimestamp;
		// The token is derived from the uid once, at construction, so later preference changes do
		// not reach an existing instance.
		token = StreamUtils.normalize(uid);
		this.annId = annId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("token", token);
			json.put("start_timestamp", startTimestamp);
			json.put("limit", LIMIT + "");
			json.put("ann_id", annId);
			// If a JSONException occurs, this put is skipped and the returned map is empty.
			paramMap.put("raw_data", new ParamValue(json.toString(), true));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return paramMap;
	}

	public String getStartTimestamp() {
		return startTimestamp;
	}

	/**
	 * buildParameter reads this field on every call, so a new value shows up in the next build.
	 */
	public void setStartTimestamp(String startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
}
