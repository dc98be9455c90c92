/*
 * Builds the search request parameters. The keyword, content type, source and a JSON string come
 * from the constructor, and the selected child user id is fetched when buildParameter runs, so a
 * later change of child is picked up.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsSearchRequestParams implements ParamBuilder {
	private String searchKeyWord;
	private int searchContentType;
	private int searchSource;
	private String searchJson;

	public NewsSearchRequestParams(String searchKeyWord, int searchContentType, int searchSource, String searchJson) {
		this.searchKeyWord = searchKeyWord;
		this.searchContentType = searchContentType;
		this.searchSource = searchSource;
		this.searchJson = searchJson;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("search_key_word", new ParamValue("" + searchKeyWord, true));
		paramMap.put("search_content_type", new ParamValue("" + searchContentType, true));

		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		paramMap.put("sid", new ParamValue(sid, true));
		paramMap.put("search_source", new ParamValue("" + searchSource, true));
		// searchJson and sid go in unchanged, while the keyword and numbers are concatenated with
		// an empty string. A null keyword therefore becomes the text null, but a null searchJson
		// stays null.
		paramMap.put("search_json", new ParamValue(searchJson, true));
		return paramMap;
	}
}
