/*
 * Turns a raw response string into an object holding NewsHotData. parseRawData returns null for
 * null or empty input. Otherwise it returns a new instance marked 0 after a successful Gson parse,
 * or 2002 when parsing throws.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsHotResponse extends ApiResponse {

	public static NewsHotResponse parseRawData(String responseResult) {
		Logger2.error("ParentNewsHotApiResponseData", responseResult);
		NewsHotResponse parentNewsHotApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsHotApiResponseData = new NewsHotResponse();
			try {
				parentNewsHotApiResponseData.setHotData(JsonUtils
						.getGson().fromJson(responseResult,
								NewsHotData.class));
				parentNewsHotApiResponseData.setRawData(responseResult);
				parentNewsHotApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// On failure the hot data and raw data are not set here, yet the instance is still
				// returned.
				parentNewsHotApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsHotApiResponseData;
	}

	private NewsHotData hotData;

	public NewsHotData getHotData() {
		return hotData;
	}

	public void setHotData(NewsHotData hotData) {
		this.hotData = hotData;
	}
}
