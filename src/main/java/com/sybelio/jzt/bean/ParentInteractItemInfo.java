/*
 * One entry of ParentGrowInteractInfo's interaction_list, holding a name, title, URL and id, all
 * strings read from keys of the same names, with a getter and setter for each.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentInteractItemInfo implements Serializable{

	@SerializedName("news_subject_name")
	private String news_subject_name;
	@SerializedName("news_subject_title")
	private String news_subject_title;
	@SerializedName("news_subject_url")
	private String news_subject_url;
	/**
	 * The id is a String, so an id sent as a JSON number is kept as its text form rather than as a
	 * number.
	 */
	@SerializedName("news_subject_id")
	private String news_subject_id;
	
	public String getNews_subject_name() {
		return news_subject_name;
	}
	public void setNews_subject_name(String news_subject_name) {
		this.news_subject_name = news_subject_name;
	}
	public String getNews_subject_title() {
		return news_subject_title;
	}
	public void setNews_subject_title(String news_subject_title) {
		this.news_subject_title = news_subject_title;
	}
	public String getNews_subject_url() {
		return news_subject_url;
	}
	public void setNews_subject_url(String news_subject_url) {
		this.news_subject_url = news_subject_url;
	}
	public String getNews_subject_id() {
		return news_subject_id;
	}
	public void setNews_subject_id(String news_subject_id) {
		this.news_subject_id = news_subject_id;
	}
	
}
