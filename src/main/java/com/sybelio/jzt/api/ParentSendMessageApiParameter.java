/*
 * Packs the stored uid, a token derived from it, a class id and the message content into one JSON
 * object, which is sent as the single raw_data parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentSendMessageApiParameter implements ParamBuilder {
	private static final int PAGE_SIZE = 10;
	private String uid;
	private String token;
	private String clazzId;
	private String content;
	Logger2 logger = new Logger2("ParentSendeMessageApiParameter");

	public ParentSendMessageApiParameter(String content, String clazzId) {
		// uid comes from preferences with an empty default, and the token is derived from it once
		// here, so later changes to the stored uid do not reach this instance.
		uid = PreferenceUtils.getString("17Parent", "uid", "");
		token = StreamUtils.normalize(uid);
		this.clazzId = clazzId;
		this.content = content;
	}

	@Override
	public ParamMap buildParameter() {

		ParamMap params = new ParamMap();
		JSONObject jo = new JSONObject();
		try {
			jo.put("uid", uid);
			jo.put("token", token);
			jo.put("clazz_id", clazzId);
			jo.put("content", content);
			params.put("raw_data", new ParamMap.ParamValue(jo.toString(), true));

		} catch (JSONException e) {
			// If building the JSON throws, the map is returned without a raw_data entry.
			e.printStackTrace();
		}
		return params;
	}

}
