/*
 * Gson target for the news_tag_list key, holding NewsTag entries. getTags is an alias that returns
 * the same list instance as getNewsTagList.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;

import java.util.List;

public class NewsHotData {

	@SerializedName("news_tag_list")
	private List<NewsTag> newsTagList;

	public List<NewsTag> getNewsTagList() {
		return newsTagList;
	}

	public void setNewsTagList(List<NewsTag> newsTagList) {
		this.newsTagList = newsTagList;
	}

	public List<NewsTag> getTags() {
		return getNewsTagList();
	}
}
