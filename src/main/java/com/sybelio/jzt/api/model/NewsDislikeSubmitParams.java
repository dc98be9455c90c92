/*
 * Holds a news id and a dislike reason and builds news_id and news_dislike_reason, the same keys
 * NewsDislikeParams builds.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsDislikeSubmitParams implements ParamBuilder{
	private String newsId;
	private String dislikeReason;
	
	public NewsDislikeSubmitParams(String newsId, String dislikeReason) {
		this.newsId = newsId;
		this.dislikeReason = dislikeReason;
	}


	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		// The empty-string concatenation converts a null field into the text null instead of
		// passing null on.
		paramMap.put("news_id", new ParamValue("" + newsId, true));
		paramMap.put("news_dislike_reason", new ParamValue("" + dislikeReason, true));
		return paramMap;
	}
}
