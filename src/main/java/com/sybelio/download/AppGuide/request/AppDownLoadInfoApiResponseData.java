/*
 * Turns a raw JSON body into a typed response holding an AppDownLoadInfo parsed with the shared
 * Gson instance, marking success with error code 0 and a parse failure with 2002.
 */
package com.sybelio.download.AppGuide.request;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class AppDownLoadInfoApiResponseData extends ApiResponse {
	private static Logger2 mYrLogger = new Logger2("AppDownLoadInfoApiResponseData");

	private AppDownLoadInfo mAppDownLoadInfo;

	/**
	 * Returns null for null or empty input, so callers must check for null before reading the
	 * error code; on a parse exception the object is still returned, with no data.
	 */
	public static AppDownLoadInfoApiResponseData parseRawData(String rawData) {
		mYrLogger.e(rawData);
		AppDownLoadInfoApiResponseData response = null;
		if (StringUtils.isNotEmpty(rawData)) {
			response = new AppDownLoadInfoApiResponseData();
			try {
				AppDownLoadInfo homeWorkList = JsonUtils.getGson().fromJson(rawData, AppDownLoadInfo.class);
				response.setAppDownLoadInfo(homeWorkList);
				response.setErrorCode(0);
			} catch (Exception e) {
				response.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return response;
	}

	public AppDownLoadInfo getAppDownLoadInfo() {
		return mAppDownLoadInfo;
	}

	public void setAppDownLoadInfo(AppDownLoadInfo appDownLoadInfo) {
		this.mAppDownLoadInfo = appDownLoadInfo;
	}
}
