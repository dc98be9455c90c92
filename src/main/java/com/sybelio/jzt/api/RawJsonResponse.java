/*
 * Checks only that the raw body parses as a JSON object and keeps none of its content. It sets
 * error code 0 when the body parses and 2002 when it does not; empty input yields null.
 */
package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RawJsonResponse extends ApiResponse {

	public static RawJsonResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		RawJsonResponse response = new RawJsonResponse();
		try {
			new JSONObject(rawData);

			response.setErrorCode(0);
		} catch (JSONException e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}

		return response;
	}
}
