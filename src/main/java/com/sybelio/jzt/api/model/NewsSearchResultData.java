/*
 * Gson target for search results, parsed by NewsSearchResponse. It holds a content type list, an
 * item list from content_list, a second item list from search_empty_list, a notice string and sync
 * apps. The alias getters near the end return these same fields, so either name reads the same
 * data.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;

import java.io.Serializable;
import java.util.List;

public class NewsSearchResultData implements Serializable {
	@SerializedName("content_type_list")
	private List<NewsContentType> contentTypeList;
	@SerializedName("content_list")
	private List<NewsItem> contentList;

	/**
	 * This list is exposed under two aliases, getRecommendList and getRelatedNewsList, and both
	 * return the same list instance.
	 */
	@SerializedName("search_empty_list")
	private List<NewsItem> searchEmptyList;

	@SerializedName("search_notice_content")
	private String searchNoticeContent;

	@SerializedName("sync_app_list")
	private List<NewsSyncApp> syncAppList;

	public List<NewsContentType> getContentTypeList() {
		return contentTypeList;
	}

	public void setContentTypeList(List<NewsContentType> contentTypeList) {
		this.contentTypeList = contentTypeList;
	}

	public List<NewsItem> getContentList() {
		return contentList;
	}

	public void setContentList(List<NewsItem> contentList) {
		this.contentList = contentList;
	}

	public List<NewsItem> getSearchEmptyList() {
		return searchEmptyList;
	}

	public void setSearchEmptyList(List<NewsItem> searchEmptyList) {
		this.searchEmptyList = searchEmptyList;
	}

	public String getSearchNoticeContent() {
		return searchNoticeContent;
	}

	public void setSearchNoticeContent(String searchNoticeContent) {
		this.searchNoticeContent = searchNoticeContent;
	}
	
	public List<NewsSyncApp> getSyncAppList() {
		return syncAppList;
	}

	public void setSyncAppList(List<NewsSyncApp> syncAppList) {
		this.syncAppList = syncAppList;
	}

	/**
	 * The aliases do no copying. getNewsList returns contentList itself, so a caller that modifies
	 * it changes this object.
	 */
	public List<NewsItem> getNewsList() {
		return getContentList();
	}

	public List<NewsItem> getRecommendList() {
		return getSearchEmptyList();
	}

	public String getSearchTitle() {
		return getSearchNoticeContent();
	}

	public List<NewsSyncApp> getSyncApps() {
		return getSyncAppList();
	}

	public List<NewsContentType> getContentTypes() {
		return getContentTypeList();
	}

	public List<NewsItem> getRelatedNewsList() {
		return getSearchEmptyList();
	}
}
