/*
 * Holds a news id and a dislike reason and emits them as news_id and news_dislike_reason, the same
 * keys NewsDislikeParams builds.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsDislikeReportParams implements ParamBuilder{
	private String newsId;
	private String dislikeReason;
	
	public NewsDislikeReportParams(String newsId, String dislikeReason) {
		this.newsId = newsId;
		this.dislikeReason = dislikeReason;
	}


	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		// A null id or reason becomes the text null through the empty-string concatenation.
		paramMap.put("news_id", new ParamValue("" + newsId, true));
		paramMap.put("news_dislike_reason", new ParamValue("" + dislikeReason, true));
		return paramMap;
	}
}
