/*
 * Builds one raw_data parameter holding a JSON object with the stored uid, a token derived from
 * it, a timestamp, a page limit, a class id and a direction. The timestamp and direct setters
 * change what the next buildParameter call sends, while uid and token are fixed at construction.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentTalkMessageApiParameter implements ParamBuilder {
	private static final int PAGE_LIMIT = 10;
	private String uid;
	private String timestamp;
	private String token;
	private String clazzId;
	private int direct;
	Logger2 logger = new Logger2("ParentTalkMessageApiParameter");

	public ParentTalkMessageApiParameter(int direct, String timestamp, String clazzId) {
		uid = PreferenceUtils.getString("17Parent", "uid", "");
		// Logs the uid read from preferences, which may be empty because that is the default.
		logger.error("id:" + uid);
		this.timestamp = timestamp;
		token = StreamUtils.normalize(uid);
		this.clazzId = clazzId;
		this.direct = direct;
	}

	@Override
	public ParamMap buildParameter() {

		ParamMap params = new ParamMap();
		JSONObject jo = new JSONObject();
		try {
			jo.put("uid", uid);
			jo.put("token", token);
			jo.put("timestamp", timestamp);
			// limit goes out as the string "10", while direct below is written as a JSON number.
			jo.put("limit", "" + PAGE_LIMIT);
			jo.put("clazz_id", clazzId);
			jo.put("direct", direct);
			params.put("raw_data", new ParamMap.ParamValue(jo.toString(), true));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getDirect() {
		return direct;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

}
