/*
 * Sends the stored user id, together with a value derived from it by StreamUtils.normalize, packed
 * into one JSON text under the raw_data key.
 */
package com.sybelio.jzt.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.sybelio.jzt.wechat.StreamUtils;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

public class SelectClasslistApiParameter implements ParamBuilder {

	Logger2 logger = new Logger2("SelectClasslistApiParameter");
	
	
	private static final int DEFAULT_PAGE_SIZE = 10;

	private String uid;
	private String token;

	public SelectClasslistApiParameter() {
		// Both values are read when the object is built, so a later change to the stored uid needs
		// a new instance; a missing uid falls back to the empty default.
		uid = PreferenceUtils.getString("17Parent",
				"uid", "");
		token = StreamUtils.normalize(uid);


	}

	@Override
	public ParamMap buildParameter() {

		ParamMap paramMap = new ParamMap();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("uid", uid);
			jsonObject.put("token", token);

			paramMap.put("raw_data", new ParamValue(jsonObject.toString(), true));
		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return paramMap;
	}

}
