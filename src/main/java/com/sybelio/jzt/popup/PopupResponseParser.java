/*
 * Turns a response body into a PopupResponse. When "result" equals "success", the full body goes
 * to parseRawData. Otherwise it returns a bare response holding the numeric result and the
 * "message" text. A body that is not JSON yields null.
 */
package com.sybelio.jzt.popup;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupResponseParser<R extends PopupResponse> implements ResponseParser {

	private static final String SUCCESS_RESULT = "success";

	enum ResponseKey {
		RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message");

		public String code;

		ResponseKey(String code) {
			this.code = code;
		}
	}

	@Override
	public ApiResponse parse(String s) throws ApiException {
		return parseResponse(s);
	}

	public final R parseResponse(String responseStr) throws ApiException {

		JSONObject response = null;
		try {
			response = new JSONObject(responseStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null result makes PopupManager's onSuccess check fail, so no callback fires for it.
		if (null == response) {
			return null;
		}
		R java = null;
		String result = response.optString(ResponseKey.RES_RESULT_CODE.code);
		java = (R) new PopupResponse();
		if (result.equals(SUCCESS_RESULT)) {
			java = (R) PopupResponse.parseRawData(responseStr);
		} else {
			int resultCode = -1;
			try {
				// Example: result "5" gives 5. A missing result reads as "", which fails to parse
				// and leaves -1.
				resultCode = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// The error code stays 0 even here; failure is signalled only through resultCode and
			// message.
			java.setErrorCode(0);
			java.setResultCode(resultCode);
			String message = response.optString(ResponseKey.RES_ERROR_MESSAGE.code);
			java.setMessage(message);
		}
		return java;
	}

}
