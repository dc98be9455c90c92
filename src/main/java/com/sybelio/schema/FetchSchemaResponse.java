/*
 * Response object for the scheme lookup, carrying a result code and a message beside the inherited
 * error code. parseRawData reads the scheme field and, when it accepts it, both persists it in
 * preferences and passes it to PreferenceKeys.setHttpScheme.
 */
package com.sybelio.schema;

import com.sybelio.config.PreferenceKeys;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchSchemaResponse extends ApiResponse {

	private String errorMessage = "";
	private int resultCode = -1;

	public FetchSchemaResponse() {
		super();
	}

	public static FetchSchemaResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}
		FetchSchemaResponse fetchSchemaResponse = new FetchSchemaResponse();
		try {
			JSONObject json = new JSONObject(rawData);
			String schema = json.optString("schema");
			// A scheme is accepted only when it equals http or https, ignoring case. The stored
			// value keeps the server's casing, and any other value, or none, leaves the stored
			// settings as they were.
			if (!StringUtils.isEmpty(schema) && (StringUtils.isEqual(schema
					.toLowerCase(), "https") || StringUtils.isEqual(schema
					.toLowerCase(), "http"))) {
				PreferenceUtils.putString(
						"shared_preferences_set", "shared_preferences_http_scheme",
						schema);
				PreferenceKeys.setHttpScheme(schema);
			}
			// The error code is 0 whether or not a scheme was accepted; only malformed JSON gives
			// 2002.
			fetchSchemaResponse.setErrorCode(0);
			return fetchSchemaResponse;
		} catch (JSONException e) {
			fetchSchemaResponse.setErrorCode(2002);
			e.printStackTrace();
			return fetchSchemaResponse;
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

}
