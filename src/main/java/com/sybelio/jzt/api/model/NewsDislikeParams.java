/*
 * Holds a news id and a dislike reason and turns them into the request parameters news_id and
 * news_dislike_reason.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

/**   
* @Title: NewsDislikeParams.java 
* @Package com.sybelio.jzt.api.model 
* @Description: 新闻不喜欢请求参数
*/
public class NewsDislikeParams implements ParamBuilder{
    
	private String newsId;
	private String dislikeReason;
	
	public NewsDislikeParams(String newsId, String dislikeReason) {
		this.newsId = newsId;
		this.dislikeReason = dislikeReason;
	}


	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		// Concatenating with an empty string turns each value into text, so a null field is sent
		// as the four letters null.
		paramMap.put("news_id", new ParamValue("" + newsId, true));
		paramMap.put("news_dislike_reason", new ParamValue("" + dislikeReason, true));
		return paramMap;
	}

}
