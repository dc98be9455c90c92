/*
 * Gson target with three public string fields read from the JSON keys content, img_url and
 * jump_url.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页广告bean
 * 
 */
public class ParentTipInfo {
	@SerializedName("content")
	public String content;

	@SerializedName("img_url")
	public String img_url;

	@SerializedName("jump_url")
	public String jump_url;

}
