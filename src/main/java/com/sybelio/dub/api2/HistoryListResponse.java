/*
 * Parses the history list response text with Gson into one DubbingHistoryPage; RequestRouter maps
 * both the history list and delete history requests to this class. Empty text returns null.
 * Otherwise the error code is 0 on success, or 2002 when parsing throws, with historyList left
 * null.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.api.DubApiResponse;
import com.sybelio.dub.model.DubbingHistoryPage;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

/**
 * 跟读历史记录
 */
public class HistoryListResponse extends DubApiResponse {
	private DubbingHistoryPage historyList;

	/// 解析原始数据
	public static HistoryListResponse parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		HistoryListResponse response = new HistoryListResponse();

		try {
			response.setHistoryList(JsonUtils.getGson().fromJson(rawData, DubbingHistoryPage.class));
			response.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(2002);
		}

		return response;
	}

	public DubbingHistoryPage getHistoryList() {
		return historyList;
	}

	public void setHistoryList(DubbingHistoryPage historyList) {
		this.historyList = historyList;
	}

}
