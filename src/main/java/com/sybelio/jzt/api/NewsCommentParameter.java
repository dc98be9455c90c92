/*
 * Builds parameters for posting a comment on a news item: the news id and the comment text.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsCommentParameter implements ParamBuilder{
	
	private String newsId;
	
	private String newsComment;
	
	public NewsCommentParameter(String newsId, String newsComment){
		this.newsId = newsId;
		this.newsComment = newsComment;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// Both values are concatenated with "", so a null id or comment is sent as the text
		// "null".
		mMyInfoApiParameterMap.put("news_id", new ParamValue(newsId + "", true));
		mMyInfoApiParameterMap.put("news_comment", new ParamValue(newsComment + "", true));
		return mMyInfoApiParameterMap;
	}

}
