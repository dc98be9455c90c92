/*
 * Parses the download-guide API reply by the top-level JSON "result" field. On "success" the whole
 * body is handed to AppDownLoadInfoApiResponseData.parseRawData through reflection. Any other
 * result gives an empty typed response carrying the server's "error_code". Text that is not valid
 * JSON yields null rather than an exception.
 */
package com.sybelio.download.AppGuide.request;

import android.util.Log;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AppGuideDataParser<R extends ApiResponse> implements ResponseParser<R> {
	private static final String RESULT_STATE_SUCCESS = "success";

	@SuppressWarnings("unchecked")
	@Override
	public final R parse(String sResp) throws ApiException {
		Log.i("AS", sResp);
		ApiResponse Response = new ApiResponse();
		Response.setErrorCode(0);
		JSONObject jsonRoot = null;
		try {
			jsonRoot = new JSONObject(sResp);
		} catch (JSONException e1) {
			e1.printStackTrace();
			// Callers get no response object at all here, not one with an error code.
			return null;
		}

		// Replaces the plain ApiResponse built above; a non-success result still returns this
		// typed object, with no data and a non-zero error code.
		Response = new AppDownLoadInfoApiResponseData();

		String result = jsonRoot.optString(CommonResponse.RES_RESULT_CODE.mText);
		if (!StringUtils.isEmpty(result) && result.equals(RESULT_STATE_SUCCESS)) {
			// Replaces the object above with the parsed one, which is null if the reflective call
			// fails.
			Response = parseBodyByType(sResp);
		} else {
			int errorCode = jsonRoot.optInt(CommonResponse.RES_ERROR_ERROR_CODE.mText, -1);
			// A missing error_code gives -1 from the optInt default, and an explicit 0 is also
			// mapped to -1, so a failed result never carries the success code 0.
			Response.setErrorCode(errorCode != 0 ? errorCode : -1);
		}

		// The cast is unchecked, so a caller whose R is not a supertype of
		// AppDownLoadInfoApiResponseData gets a ClassCastException where it uses the result.
		return (R) Response;
	}

	enum CommonResponse {
		RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message"), RES_VERSION(
				"version"), RES_DEVICE("device"), RES_DATA("data");
		public String mText;

		CommonResponse(String text) {
			mText = text;
		}
	}

	/**
	 * dataClass is fixed, so the call always targets parseRawData; any reflection failure is
	 * printed and null is returned.
	 */
	public static ApiResponse parseBodyByType(String sResp) {
		Class<?> dataClass = null;
		dataClass = AppDownLoadInfoApiResponseData.class;
		ApiResponse retData = null;
		if (dataClass != null) {
			try {
				Method mSub = dataClass.getMethod("parseRawData", String.class);
				retData = (ApiResponse) mSub.invoke(null, sResp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retData;
	}
}
