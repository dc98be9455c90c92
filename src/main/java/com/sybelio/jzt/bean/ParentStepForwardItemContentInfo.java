package com.sybelio.jzt.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One line of content inside a step-forward item; this class is Serializable, so the
 * Serializable ParentStepForwardItemInfo that lists it can be written with a non-empty list.
 */
public class ParentStepForwardItemContentInfo implements Serializable {
	@SerializedName("progress_content")
	private String progress_content;
	@SerializedName("progress_content_icon")
	private String progress_content_icon;// 内容的图标地址 , 如果为空，则不显示
	/**
	 * Kept as the raw string from the response; parsing it into a color is left to the view.
	 */
	@SerializedName("progress_content_color")
	private String progress_content_color;// 内容颜色

	public String getProgress_content() {
		return progress_content;
	}

	public void setProgress_content(String progress_content) {
		this.progress_content = progress_content;
	}

	public String getProgress_content_icon() {
		return progress_content_icon;
	}

	public void setProgress_content_icon(String progress_content_icon) {
		this.progress_content_icon = progress_content_icon;
	}

	public String getProgress_content_color() {
		return progress_content_color;
	}

	public void setProgress_content_color(String progress_content_color) {
		this.progress_content_color = progress_content_color;
	}

}
