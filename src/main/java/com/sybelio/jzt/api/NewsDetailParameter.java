/*
 * Sends one message id as the news_id request parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 消息详情parameter
 *
 */
public class NewsDetailParameter implements ParamBuilder {

	private String newsId;

	public NewsDetailParameter(String newsId) {
		this.newsId = newsId;
	}

	/**
	 * newsId is used as given; nothing checks it for null or empty before it is put.
	 */
	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		ParamMap.ParamValue newsIdValue = new ParamMap.ParamValue(this.newsId, true);
		params.put("news_id", newsIdValue);
		return params;
	}

}
