/*
 * Turns a raw response string into an object holding ChannelAlbumData. parseRawData is the only
 * entry point. It returns null for null or empty input. Otherwise it returns a new instance whose
 * error code is 0 after a successful Gson parse, or 2002 when parsing throws.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsAltRecommendResponse extends ApiResponse {

	public static NewsAltRecommendResponse parseRawData(String responseResult) {
		// The raw string is logged before the emptiness check, so empty input is logged as well.
		Logger2.error("ParentNewsRecommendListApiResponseData", responseResult);
		NewsAltRecommendResponse parentNewsRecommendListApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsRecommendListApiResponseData = new NewsAltRecommendResponse();
			try {
				parentNewsRecommendListApiResponseData.setChannelData(JsonUtils
						.getGson().fromJson(responseResult,
								ChannelAlbumData.class));
				parentNewsRecommendListApiResponseData
						.setRawData(responseResult);
				parentNewsRecommendListApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// The instance is still returned on failure. Its channel data and raw data are not
				// set here, so callers must check the error code as well as null.
				parentNewsRecommendListApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsRecommendListApiResponseData;
	}

	private ChannelAlbumData channelData;

	public ChannelAlbumData getChannelData() {
		return channelData;
	}

	public void setChannelData(ChannelAlbumData channelData) {
		this.channelData = channelData;
	}
}
