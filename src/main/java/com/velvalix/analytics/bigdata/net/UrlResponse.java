/*
 * Parses the address service's reply into errcode, errmsg and a result holding the upload url.
 * Unlike TokenResponse there is no empty check, so text that is not a JSON object makes the
 * constructor throw.
 */
package com.velvalix.analytics.bigdata.net;

import org.json.JSONObject;

public class UrlResponse {

	private String errorCode;
	private String errorMessage;

	private UrlResult result;

	public UrlResponse(String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		if (obj != null) {
			errorCode = obj.getString("errcode");
			errorMessage = obj.getString("errmsg");
			JSONObject res = obj.getJSONObject("result");
			if (res != null) {
				result = new UrlResult();
				result.url = res.getString("url");
			}
		}
	}

	public UrlResult getResult() {
		return result;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public static class UrlResult {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
