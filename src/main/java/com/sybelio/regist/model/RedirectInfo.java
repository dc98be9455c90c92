package com.sybelio.regist.model;

import com.google.gson.annotations.SerializedName;

/**
 * 打开注册的应用传来的 rawdata：注册后跳回的地址、来源和用户类型
 */
public class RedirectInfo {
	private String uri;
	private String from;
	@SerializedName("user_type")
	private String userType;

	public String getUri() {
		return uri;
	}

	public String getFrom() {
		return from;
	}

	public String getUserType() {
		return userType;
	}
}
