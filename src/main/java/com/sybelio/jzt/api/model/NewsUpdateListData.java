/*
 * Gson target for the news_update_list key, parsed by NewsRecommendUpdateResponse. Each
 * NewsUpdateItem carries a news id, an int update result and a replacement NewsItem.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;

import java.io.Serializable;
import java.util.List;

public class NewsUpdateListData implements Serializable {
	@SerializedName("news_update_list")
	private List<NewsUpdateItem> updateList;

	public List<NewsUpdateItem> getUpdateList() {
		return updateList;
	}

	public void setUpdateList(List<NewsUpdateItem> updateList) {
		this.updateList = updateList;
	}

	public static class NewsUpdateItem implements Serializable {
		/**
		 * Despite its key, news_list maps to a single NewsItem, not a list. The JSON value must be
		 * an object, because an array makes Gson throw and the update parse returns error code
		 * 2002.
		 */
		@SerializedName("news_list")
		private NewsItem newsItem;
		@SerializedName("news_id")
		private String newsId;
		@SerializedName("news_update_result ")
		private int updateResult;

		public NewsItem getNewsItem() {
			return newsItem;
		}

		public void setNewsItem(NewsItem newsItem) {
			this.newsItem = newsItem;
		}

		public String getNewsId() {
			return newsId;
		}

		public void setNewsId(String newsId) {
			this.newsId = newsId;
		}

		public int getUpdateResult() {
			return updateResult;
		}

		public void setUpdateResult(int updateResult) {
			this.updateResult = updateResult;
		}
	}
}
