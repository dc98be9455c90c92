/*
 * Gson model whose one list field maps the "channel_album_list" array onto news items; the list
 * stays null when the JSON lacks that field.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelAlbumData implements Serializable {

	@SerializedName("channel_album_list")
	private List<NewsRecommendListData.NewsItem> channelAlbumList;

	public List<NewsRecommendListData.NewsItem> getChannelAlbumList() {
		return channelAlbumList;
	}

	public void setChannelAlbumList(List<NewsRecommendListData.NewsItem> channelAlbumList) {
		this.channelAlbumList = channelAlbumList;
	}

}
