/*
 * Parses parent study tab JSON into a response. Empty input gives null, a parse failure gives
 * error code 2002 with no tab info, and only a successful parse sets code 0 and saves the raw JSON
 * through ParentStudyTabCache.
 */
package com.sybelio.jzt.config;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.bean.ParentStudyTabInfo;
import com.sybelio.jzt.view.parentstudy.ParentStudyTabCache;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentStudyTabResponse extends ApiResponse {

	private ParentStudyTabInfo parentStudyTab;

	public static ParentStudyTabResponse parseRawData(String jsonData) {
		Logger2.logError("ParentStudyApiResponseData", jsonData);
		if (!StringUtils.isNotEmpty(jsonData)) {
			return null;
		}

		ParentStudyTabResponse response = new ParentStudyTabResponse();
		try {
			response.setParentStudyTab(JsonUtils.getGson().fromJson(jsonData, ParentStudyTabInfo.class));
			response.setErrorCode(0);
			// Runs after the parse, so JSON that fails to parse never reaches the cache.
			ParentStudyTabCache.saveTabInfo(jsonData);
		} catch (Exception e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}
		return response;
	}

	public ParentStudyTabInfo getParentStudyTab() {
		return parentStudyTab;
	}

	public void setParentStudyTab(ParentStudyTabInfo parentStudyTab) {
		this.parentStudyTab = parentStudyTab;
	}

}
