/*
 * Turns a raw response string into an object holding NewsRecommendListData. parseRawData returns
 * null for null or empty input. Otherwise it returns a new instance with error code 0 after Gson
 * parses the string, or 2002 if parsing throws, for example on a malformed number in an item.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsRecommendResponse extends ApiResponse {

	public static NewsRecommendResponse parseRawData(String responseResult) {
		Logger2.error("ParentNewsRecommendListApiResponseData", responseResult);
		NewsRecommendResponse parentNewsRecommendListApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsRecommendListApiResponseData = new NewsRecommendResponse();
			try {
				parentNewsRecommendListApiResponseData.setRecommendData(JsonUtils
						.getGson().fromJson(responseResult,
								NewsRecommendListData.class));
				parentNewsRecommendListApiResponseData
						.setRawData(responseResult);
				parentNewsRecommendListApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// Recommend data stays unset on failure, and the instance is still returned, so
				// callers should branch on the error code.
				parentNewsRecommendListApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsRecommendListApiResponseData;
	}

	private NewsRecommendListData recommendData;

	public NewsRecommendListData getRecommendData() {
		return recommendData;
	}

	public void setRecommendData(NewsRecommendListData recommendData) {
		this.recommendData = recommendData;
	}
}
