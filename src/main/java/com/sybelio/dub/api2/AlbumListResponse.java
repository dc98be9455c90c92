/*
 * Turns the album list response text into a LevelCategoryData model via Gson. parseRawData returns
 * null when the text is empty. Otherwise it returns a response whose error code is 0 after a
 * successful parse, or 2002 if parsing threw, in which case album stays null.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.LevelCategoryData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 跟读专辑列表接口
 * 
 *
 */
public class AlbumListResponse extends DubApiResponse {
	private LevelCategoryData album;

	/// 解析原始数据
	public static AlbumListResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		AlbumListResponse response = new AlbumListResponse();

		try {
			response.setAlbum(JsonUtils.getGson().fromJson(rawData, LevelCategoryData.class));
			response.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(2002);
		}

		return response;
	}

	public LevelCategoryData getAlbum() {
		return album;
	}

	public void setAlbum(LevelCategoryData album) {
		this.album = album;
	}

}
