/*
 * Turns a raw response string into an object holding NewsChannelData. parseRawData returns null
 * for null or empty input. Otherwise it returns a new instance with error code 0 after Gson parses
 * the whole string, or 2002 if parsing throws.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsChannelResponse extends ApiResponse {

	public static NewsChannelResponse parseRawData(String responseResult) {
		Logger2.error("ParentNewsChannelApiResponseData", responseResult);
		NewsChannelResponse parentNewsChannelApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsChannelApiResponseData = new NewsChannelResponse();
			try {
				parentNewsChannelApiResponseData.setChannelData(JsonUtils
						.getGson().fromJson(responseResult,
								NewsChannelData.class));
				parentNewsChannelApiResponseData
						.setRawData(responseResult);
				parentNewsChannelApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// The failed instance is returned rather than null, with channel data unset here,
				// so callers must test the error code.
				parentNewsChannelApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsChannelApiResponseData;
	}

	private NewsChannelData channelData;

	public NewsChannelData getChannelData() {
		return channelData;
	}

	public void setChannelData(NewsChannelData channelData) {
		this.channelData = channelData;
	}
}
