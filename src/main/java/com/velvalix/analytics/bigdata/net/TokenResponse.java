/*
 * Parses a JSON reply that carries errcode, errmsg and a result object holding an access token and
 * its expiry. A null or empty string leaves every field null instead of throwing.
 */
package com.velvalix.analytics.bigdata.net;

import org.json.JSONObject;

public class TokenResponse {

	private String errorCode;
	private String errorMessage;

	private Token token;

	public TokenResponse(String json) throws Exception {
		if (json != null && !json.equalsIgnoreCase("")) {
			JSONObject obj = new JSONObject(json);
			errorCode = obj.getString("errcode");
			errorMessage = obj.getString("errmsg");
			JSONObject result = obj.getJSONObject("result");
			if (result != null) {
				token = new Token();
				token.accessToken = result.getString("access_token");
				// TokenService compares this value with System.currentTimeMillis, so it is read as
				// epoch milliseconds.
				token.expireTime = result.getLong("active_time");
			}
		}
	}

	public Token getToken() {
		return token;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Plain holder that the outer constructor fills through its private fields.
	 */
	public static class Token {

		private long expireTime;
		private String accessToken;

		public long getExpireTime() {
			return expireTime;
		}

		public String getAccessToken() {
			return accessToken;
		}
	}
}
