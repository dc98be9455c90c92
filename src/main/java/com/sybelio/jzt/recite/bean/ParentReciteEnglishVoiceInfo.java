/*
 * Is one entry of a collection list parsed from JSON, with an id, book and unit names, a date, a
 * like count and a collection URL, all held as strings.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentReciteEnglishVoiceInfo implements Serializable {
	@SerializedName("collection_id")
	private String collection_id;

	@SerializedName("book_name")
	private String book_name;

	@SerializedName("unit_name")
	private String unit_name;

	@SerializedName("date")
	private String date;

	/**
	 * Is kept as a String, so the count is shown as given and must be parsed before any arithmetic
	 * or comparison. Gson still reads a JSON number into this field as text.
	 */
	@SerializedName("like_count")
	private String like_count;
	
	@SerializedName("collection_url")
	private String collection_url;

	public String getCollection_id() {
		return collection_id;
	}

	public void setCollection_id(String collection_id) {
		this.collection_id = collection_id;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLike_count() {
		return like_count;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public String getCollection_url() {
		return collection_url;
	}

	public void setCollection_url(String collection_url) {
		this.collection_url = collection_url;
	}

}
