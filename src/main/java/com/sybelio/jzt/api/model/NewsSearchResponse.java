/*
 * Turns a raw response string into an object holding NewsSearchResultData. parseRawData returns
 * null for null or empty input. Otherwise it returns a new instance with error code 0 after a
 * successful Gson parse, or 2002 when parsing throws.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class NewsSearchResponse extends ApiResponse {
	public static NewsSearchResponse parseRawData(String responseResult) {
		Logger2.error("ParentNewsSearchResultApiResponseData", responseResult);
		NewsSearchResponse parentNewsSearchResultApiResponseData = null;
		if (StringUtils.isNotEmpty(responseResult)) {
			parentNewsSearchResultApiResponseData = new NewsSearchResponse();
			try {
				parentNewsSearchResultApiResponseData.setSearchResult(JsonUtils
						.getGson().fromJson(responseResult,
								NewsSearchResultData.class));
				parentNewsSearchResultApiResponseData
						.setRawData(responseResult);
				parentNewsSearchResultApiResponseData.setErrorCode(0);
			} catch ( Exception e ) {
				// On failure the search result is not set here, so getSearchResult and getData
				// return null on the instance returned.
				parentNewsSearchResultApiResponseData.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return parentNewsSearchResultApiResponseData;
	}

	private NewsSearchResultData searchResult;

	public NewsSearchResultData getSearchResult() {
		return searchResult;
	}

	public void setSearchResult(NewsSearchResultData searchResult) {
		this.searchResult = searchResult;
	}

	/**
	 * getData is an alias that returns the same object as getSearchResult.
	 */
	public NewsSearchResultData getData() {
		return getSearchResult();
	}
}
