/*
 * Gson target for a recommend-list response, parsed by NewsRecommendResponse and read through
 * plain getters and setters. The top level carries a size, a push time, a notice string and four
 * lists: two of NewsItem, one of NewsSyncApp and one of NewsChannelAppPage pages. NewsItem is the
 * per-article record that NewsSearchResultData and NewsUpdateListData also reuse, so changes to
 * its fields or keys affect those parses too. Keys absent from the JSON leave lists and strings
 * null, numbers 0 and booleans at their field defaults.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;

import java.io.Serializable;
import java.util.List;

public class NewsRecommendListData implements Serializable {
	/**
	 * Stays 0 when news_recommend_size is missing, because Gson only overwrites fields whose keys
	 * appear.
	 */
	@SerializedName("news_recommend_size")
	private int newsRecommendSize;

	/**
	 * Read as a long. A JSON value with a fraction or beyond the long range makes Gson throw,
	 * which NewsRecommendResponse turns into error code 2002.
	 */
	@SerializedName("news_max_push_time")
	private long newsMaxPushTime;

	/**
	 * news_list and sync_material_list both deserialize to NewsItem, so one item type serves both
	 * lists. Either one is null when its key is absent.
	 */
	@SerializedName("news_list")
	private List<NewsItem> newsList;
	
	@SerializedName("sync_material_list")
	private List<NewsItem> syncMaterialList;
	
	@SerializedName("channel_notice_content")
	private String channelNoticeContent;
	
	/**
	 * Uses the same NewsSyncApp element type as NewsSearchResultData's sync_app_list, so both
	 * responses share its lower-casing getter.
	 */
	@SerializedName("sync_app_list")
	private List<NewsSyncApp> syncAppList;

	/**
	 * Each element is a whole page of apps with its own app_page value, which makes this a list of
	 * pages rather than a flat app list.
	 */
	@SerializedName("channel_app_list")
	private List<NewsChannelAppPage> channelAppList;

	public int getNewsRecommendSize() {
		return newsRecommendSize;
	}

	public void setNewsRecommendSize(int newsRecommendSize) {
		this.newsRecommendSize = newsRecommendSize;
	}

	public long getNewsMaxPushTime() {
		return newsMaxPushTime;
	}

	public void setNewsMaxPushTime(long newsMaxPushTime) {
		this.newsMaxPushTime = newsMaxPushTime;
	}

	public List<NewsItem> getNewsList() {
		return newsList;
	}

	public List<NewsItem> getSyncMaterialList() {
		return syncMaterialList;
	}

	public void setSyncMaterialList(List<NewsItem> syncMaterialList) {
		this.syncMaterialList = syncMaterialList;
	}

	public String getChannelNoticeContent() {
		return channelNoticeContent;
	}

	public void setChannelNoticeContent(String channelNoticeContent) {
		this.channelNoticeContent = channelNoticeContent;
	}

	public void setNewsList(List<NewsItem> newsList) {
		this.newsList = newsList;
	}

	public List<NewsChannelAppPage> getChannelAppList() {
		return channelAppList;
	}

	public void setChannelAppList(List<NewsChannelAppPage> channelAppList) {
		this.channelAppList = channelAppList;
	}

	public List<NewsSyncApp> getSyncAppList() {
		return syncAppList;
	}

	public void setSyncAppList(List<NewsSyncApp> syncAppList) {
		this.syncAppList = syncAppList;
	}

	/**
	 * One article record mapped from snake_case keys. Gson fills the fields directly by reflection
	 * without calling the setters, and the accessors do no checks.
	 */
	public static class NewsItem implements Serializable {
		@SerializedName("news_id")
		private String newsId;
		@SerializedName("news_title")
		private String newsTitle;
		@SerializedName("news_digest")
		private String newsDigest;
		/**
		 * news_type and news_content_type are plain ints. This class attaches no meaning to their
		 * values, and both default to 0 when absent.
		 */
		@SerializedName("news_type")
		private int newsType;
		@SerializedName("news_content_type")
		private int newsContentType;
		/**
		 * Kept as an array, not a List. The getter returns the stored array itself, so writing
		 * into it changes this item.
		 */
		@SerializedName("news_img_list")
		private String[] newsImgList;
		@SerializedName("news_label_name")
		private String newsLabelName;
		@SerializedName("news_label_color")
		private String newsLabelColor;
		@SerializedName("news_label_back_color")
		private String newsLabelBackColor;
		@SerializedName("news_tag_list")
		private List<NewsTag> newsTagList;
		/**
		 * The read count arrives as a string, so any numeric use needs parsing by the caller.
		 */
		@SerializedName("news_read_count")
		private String newsReadCount;
		@SerializedName("news_source")
		private String newsSource;
		// 服务器更新时间
		@SerializedName("news_update_time")
		private String newsUpdateTime;
		// 时间戳
		@SerializedName("service_time")
		private String serviceTime;

		@SerializedName("news_publish_time")
		private String newsPublishTime;
		//新闻展示时间
		@SerializedName("news_show_time")
		private long newsShowTime;
		
		/**
		 * Gson uses the key is_video_web_view, not the field name. The Java name can be renamed
		 * without breaking parsing, but the key cannot.
		 */
		@SerializedName("is_video_web_view")
		private boolean videoWebView;
		
		@SerializedName("news_is_ad")
		private boolean newsIsAd;
		
		@SerializedName("news_view_url")
		private String newsViewUrl;
		
		@SerializedName("ad_url")
		private String adUrl;
		
		@SerializedName("news_label_icon_url")
		private String newsLabelIconUrl;
		
		@SerializedName("show_type")
		private int showType;
		
		@SerializedName("search_tag_list")
		private List<NewsTag> searchTagList;
		
		/**
		 * The field isNew has accessors isNew and setNew. Gson maps is_new onto the field itself,
		 * so the accessor names do not affect parsing.
		 */
		@SerializedName("is_new")
		private boolean isNew;
		
		@SerializedName("article_title")
		private String articleTitle;
		/**
		 * The false initializer holds when the key is absent, because Gson builds items through
		 * the implicit no-argument constructor.
		 */
		@SerializedName("refresh_mid_btn_show")
		private boolean refreshMidBtnShow = false;
		@SerializedName("is_last_sync_material")
		private boolean isLastSyncMaterial = false;	// 是否是最后一条同步新闻
		
		/**
		 * exposureCount and clickCount have no SerializedName key. They start at 0 on each new
		 * item, go through the plain getters and setters, and travel with the item under Java
		 * serialization because they are not transient.
		 */
		private int exposureCount = 0;
		private int clickCount = 0;

		public int getShowType() {
			return showType;
		}

		public void setShowType(int showType) {
			this.showType = showType;
		}

		public List<NewsTag> getSearchTagList() {
			return searchTagList;
		}

		public void setSearchTagList(List<NewsTag> searchTagList) {
			this.searchTagList = searchTagList;
		}

		public String getNewsViewUrl() {
			return newsViewUrl;
		}

		public void setNewsViewUrl(String newsViewUrl) {
			this.newsViewUrl = newsViewUrl;
		}

		public String getNewsLabelIconUrl() {
			return newsLabelIconUrl;
		}

		public void setNewsLabelIconUrl(String newsLabelIconUrl) {
			this.newsLabelIconUrl = newsLabelIconUrl;
		}

		public boolean isVideoWebView() {
			return videoWebView;
		}

		public void setVideoWebView(boolean videoWebView) {
			this.videoWebView = videoWebView;
		}
		
		public boolean isNewsIsAd() {
			return newsIsAd;
		}

		public void setNewsIsAd(boolean newsIsAd) {
			this.newsIsAd = newsIsAd;
		}
		
		public String getAdUrl() {
			return adUrl;
		}

		public void setAdUrl(String adUrl) {
			this.adUrl = adUrl;
		}
		
		/**
		 * 曝光报告次数
		 * 
		 * @return the exposureCount
		 */
		public int getExposureCount() {
			return exposureCount;
		}

		/**
		 * 点击数报告次数
		 * 
		 * @return the clickCount
		 */
		public int getClickCount() {
			return clickCount;
		}

		/**
		 * @param clickCount
		 *            the click Count to set
		 */
		public void setClickCount(int clickCount) {
			this.clickCount = clickCount;
		}

		/**
		 * @param exposureCount
		 *            the exposureCount to set
		 */
		public void setExposureCount(int exposureCount) {
			this.exposureCount = exposureCount;
		}

		public String getNewsPublishTime() {
			return newsPublishTime;
		}

		public void setNewsPublishTime(String newsPublishTime) {
			this.newsPublishTime = newsPublishTime;
		}

		public long getNewsShowTime() {
			return newsShowTime;
		}

		public void setNewsShowTime(long newsShowTime) {
			this.newsShowTime = newsShowTime;
		}

		public boolean isRefreshMidBtnShow() {
			return refreshMidBtnShow;
		}

		public void setRefreshMidBtnShow(boolean refreshMidBtnShow) {
			this.refreshMidBtnShow = refreshMidBtnShow;
		}

		public String getNewsId() {
			return newsId;
		}

		public void setNewsId(String newsId) {
			this.newsId = newsId;
		}

		public String getNewsTitle() {
			return newsTitle;
		}

		public void setNewsTitle(String newsTitle) {
			this.newsTitle = newsTitle;
		}

		public String getNewsDigest() {
			return newsDigest;
		}

		public void setNewsDigest(String newsDigest) {
			this.newsDigest = newsDigest;
		}

		public int getNewsType() {
			return newsType;
		}

		public void setNewsType(int newsType) {
			this.newsType = newsType;
		}

		public int getNewsContentType() {
			return newsContentType;
		}

		public void setNewsContentType(int newsContentType) {
			this.newsContentType = newsContentType;
		}

		public String[] getNewsImgList() {
			return newsImgList;
		}

		public void setNewsImgList(String[] newsImgList) {
			this.newsImgList = newsImgList;
		}

		public String getNewsLabelName() {
			return newsLabelName;
		}

		public void setNewsLabelName(String newsLabelName) {
			this.newsLabelName = newsLabelName;
		}

		public String getNewsLabelColor() {
			return newsLabelColor;
		}

		public void setNewsLabelColor(String newsLabelColor) {
			this.newsLabelColor = newsLabelColor;
		}

		public List<NewsTag> getNewsTagList() {
			return newsTagList;
		}

		public void setNewsTagList(List<NewsTag> newsTagList) {
			this.newsTagList = newsTagList;
		}

		public String getNewsReadCount() {
			return newsReadCount;
		}

		public void setNewsReadCount(String newsReadCount) {
			this.newsReadCount = newsReadCount;
		}

		public String getNewsSource() {
			return newsSource;
		}

		public void setNewsSource(String newsSource) {
			this.newsSource = newsSource;
		}

		public String getNewsUpdateTime() {
			return newsUpdateTime;
		}

		public void setNewsUpdateTime(String newsUpdateTime) {
			this.newsUpdateTime = newsUpdateTime;
		}

		public String getServiceTime() {
			return serviceTime;
		}

		public void setServiceTime(String serviceTime) {
			this.serviceTime = serviceTime;
		}

		public String getNewsLabelBackColor() {
			return newsLabelBackColor;
		}

		public void setNewsLabelBackColor(String newsLabelBackColor) {
			this.newsLabelBackColor = newsLabelBackColor;
		}

		public boolean isNew() {
			return isNew;
		}

		public void setNew(boolean isNew) {
			this.isNew = isNew;
		}

		public String getArticleTitle() {
			return articleTitle;
		}

		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
		}

		public boolean isLastSyncMaterial() {
			return isLastSyncMaterial;
		}

		public void setLastSyncMaterial(boolean isLastSyncMaterial) {
			this.isLastSyncMaterial = isLastSyncMaterial;
		}
	}
}
