/*
 * Holds a reward challenge card made of a title, two subtitles, an image, an activity name and a
 * url. isEmpty reports whether all six texts are empty.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;
import com.sybelio.utils.StringUtils;

import java.io.Serializable;

public class ParentRewardChallengeInfo implements Serializable {
	@SerializedName("title")
	private String title;
	
	@SerializedName("sub_title_one")
    private String sub_title_one;
	
	@SerializedName("sub_title_two")
    private String sub_title_two;
	

    @SerializedName("img")
    private String img;
	
	@SerializedName("activity_name")
    private String activity_name;
	
	@SerializedName("url")
    private String url;
	
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSub_title_one() {
		return sub_title_one;
	}

	public void setSub_title_one(String sub_title_one) {
		this.sub_title_one = sub_title_one;
	}

	public String getSub_title_two() {
		return sub_title_two;
	}

	public void setSub_title_two(String sub_title_two) {
		this.sub_title_two = sub_title_two;
	}
	

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * The accessors are spelled getActivty_name and setActivty_name, and they read and write the
	 * activity_name field.
	 */
	public String getActivty_name() {
		return activity_name;
	}

	public void setActivty_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Returns true only when StringUtils.isEmpty reports all six strings empty. The && chain stops
	 * at the first non-empty string, so a card with only url set returns false after a single
	 * check.
	 */
	public boolean isEmpty() {
        return StringUtils.isEmpty(url)
                && StringUtils.isEmpty(activity_name)
                && StringUtils.isEmpty(img)
                && StringUtils.isEmpty(sub_title_one)
                && StringUtils.isEmpty(sub_title_two)
                && StringUtils.isEmpty(title);
    }

}
