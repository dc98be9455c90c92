/*
 * Turns a reset-password response body into a ResetUserPwdMessageResult through the shared Gson
 * instance and puts the outcome in the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ResetUserPwdMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ResetUserPwdApiResponseData extends ApiResponse {

	private static Logger2 logger = new Logger2("ResetUserPwdApiResonseData");
	private ResetUserPwdMessageResult result;

	public ResetUserPwdApiResponseData() {

	}

	/**
	 * Logs the body first. Null or empty input returns null, a Gson exception gives code 2002 with
	 * no result, and success gives code 0.
	 */
	public static ResetUserPwdApiResponseData parseRawData(String rawData) {
		ResetUserPwdApiResponseData result = null;
		logger.error(rawData);
		if (StringUtils.isNotEmpty(rawData)) {
			result = new ResetUserPwdApiResponseData();
			try {
				result.setResult(GsonHolder.getGson().fromJson(rawData,
						ResetUserPwdMessageResult.class));
				result.setErrorCode(0);
			} catch (Exception e) {
				result.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return result;
	}

	public ResetUserPwdMessageResult getResult() {
		return result;
	}

	public void setResult(ResetUserPwdMessageResult result) {
		this.result = result;
	}

}
