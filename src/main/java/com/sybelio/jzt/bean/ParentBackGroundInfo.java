/*
 * Describes a background entry from JSON: an image URL, a content string, and two long values read
 * from background_start and background_end. The class only stores them and never compares start
 * with end, so it does not check whether any value falls between them.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentBackGroundInfo implements Serializable {

	@SerializedName("background_img_url")
	private String background_img_url;
	@SerializedName("background_end")
	private long background_end;
	/**
	 * Both longs read 0 when their keys are missing from the JSON.
	 */
	@SerializedName("background_start")
	private long background_start;
	@SerializedName("background_content")
	private String background_content;

	public String getBackground_img_url() {
		return background_img_url;
	}

	public void setBackground_img_url(String background_img_url) {
		this.background_img_url = background_img_url;
	}


	public String getBackground_content() {
		return background_content;
	}

	public void setBackground_content(String background_content) {
		this.background_content = background_content;
	}
	public long getBackground_start() {
		return background_start;
	}

	public void setBackground_start(long background_start) {
		this.background_start = background_start;
	}

	public long getBackground_end() {
		return background_end;
	}

	public void setBackground_end(long background_end) {
		this.background_end = background_end;
	}

}
