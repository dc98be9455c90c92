/*
 * Holds one channel app entry, filled by Gson from the keys channel_app_id, channel_app_name,
 * img_url, jump_url and jump_type, and used as an element of NewsChannelAppPage's app_content
 * list. All five values are kept as strings, jump_type included. The getters and setters do no
 * checks or conversion.
 */
package com.sybelio.jzt.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsChannelApp implements Serializable {
	@SerializedName("channel_app_id")
	private String channelAppId;

	public String getChannelAppId() {
		return channelAppId;
	}

	public void setChannelAppId(String channelAppId) {
		this.channelAppId = channelAppId;
	}

	public String getChannelAppName() {
		return channelAppName;
	}

	public void setChannelAppName(String channelAppName) {
		this.channelAppName = channelAppName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	/**
	 * These annotated fields are declared after the accessors; Gson maps by the SerializedName
	 * key, so their position has no effect.
	 */
	@SerializedName("channel_app_name")
	private String channelAppName;
	@SerializedName("img_url")
	private String imgUrl;
	@SerializedName("jump_url")
	private String jumpUrl;
	@SerializedName("jump_type")
	private String jumpType;
}
