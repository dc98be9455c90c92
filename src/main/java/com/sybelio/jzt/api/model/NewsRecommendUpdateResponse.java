/*
 * Turns a raw response string into an object holding NewsUpdateListData. parseRawData returns null
 * for null or empty input. Otherwise it gives a new instance whose error code is 0 when the Gson
 * parse succeeds, or 2002 when it throws, for example if an update entry's news_list is an array.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsRecommendUpdateResponse extends ApiResponse {

	public static NewsRecommendUpdateResponse parseRawData(String responseResult) {
		Logger2.error("ParentNewsRecommendUpdateListApiResponseData", responseResult);
		NewsRecommendUpdateResponse parentNewsRecommendUpdateListApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsRecommendUpdateListApiResponseData = new NewsRecommendUpdateResponse();
			try {
				parentNewsRecommendUpdateListApiResponseData.setUpdateData(JsonUtils
						.getGson().fromJson(responseResult,
								NewsUpdateListData.class));
				parentNewsRecommendUpdateListApiResponseData
						.setRawData(responseResult);
				parentNewsRecommendUpdateListApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// The instance is returned even on failure, with update data and raw data not set
				// here, so the error code must be checked.
				parentNewsRecommendUpdateListApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsRecommendUpdateListApiResponseData;
	}

	private NewsUpdateListData updateData;

	public NewsUpdateListData getUpdateData() {
		return updateData;
	}

	public void setUpdateData(NewsUpdateListData updateData) {
		this.updateData = updateData;
	}
}
