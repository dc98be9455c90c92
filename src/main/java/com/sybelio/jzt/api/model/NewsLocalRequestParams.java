/*
 * Sends one string, given to the constructor, as the news_local_list request parameter.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsLocalRequestParams implements ParamBuilder {
	/**
	 * The only constructor replaces this empty default, so a null argument ends up sent as the
	 * text null.
	 */
	private String localNewsList = "";

	public NewsLocalRequestParams(String localNewsList) {
		this.localNewsList = localNewsList;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("news_local_list", new ParamValue("" + localNewsList, true));
		return paramMap;
	}
}
