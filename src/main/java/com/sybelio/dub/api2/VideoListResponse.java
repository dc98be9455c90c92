/*
 * Deserializes a video list response into a ResultResponse with Gson. As with the other response
 * classes, empty input returns null, a successful parse sets error code 0, and any exception sets
 * 2002 and leaves videoList null.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.ResultResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class VideoListResponse extends DubApiResponse {

	private ResultResponse videoList;

	/// 解析原始数据
	public static VideoListResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		VideoListResponse response = new VideoListResponse();

		try {
			response.setVideoList(JsonUtils.getGson().fromJson(rawData, ResultResponse.class));
			response.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(2002);
		}

		return response;
	}

	public ResultResponse getVideoList() {
		return videoList;
	}

	public void setVideoList(ResultResponse videoList) {
		this.videoList = videoList;
	}

}
