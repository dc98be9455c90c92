/*
 * Models the channel-list response that NewsChannelResponse parses: Gson maps news_channel_list
 * into NewsTag entries. NewsTag is also the tag type reused by NewsHotData and by the tag lists of
 * NewsRecommendListData.NewsItem, so changing its keys affects all of those parses.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsChannelData {

	@SerializedName("news_channel_list")
	private List<NewsTag> newsChannelList;

	public List<NewsTag> getNewsChannelList() {
		return newsChannelList;
	}

	public void setNewsChannelList(List<NewsTag> newsChannelList) {
		this.newsChannelList = newsChannelList;
	}

	/**
	 * Carries tag_id, tag_name and tag_url as strings, plus two boolean flags that no JSON key is
	 * annotated for.
	 */
	public static class NewsTag implements Serializable {
		@SerializedName("tag_id")
		private String tagId;
		@SerializedName("tag_name")
		private String tagName;
		@SerializedName("tag_url")
		private String tagUrl;

		public void setTagUrl(String tagUrl) {
			this.tagUrl = tagUrl;
		}

		public String getTagUrl() {
			return tagUrl;
		}

		/**
		 * selected and expanded have no SerializedName key. They start false on every new tag and
		 * are read and changed through their is and set accessors.
		 */
		private boolean selected = false;

		private boolean expanded = false;

		public boolean isExpanded() {
			return expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}

		public String getTagId() {
			return tagId;
		}

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

}
