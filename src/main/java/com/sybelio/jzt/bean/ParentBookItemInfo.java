/*
 * Holds one book entry from JSON for the parent side: ids, subject, grade level and its name,
 * term, title, images, status, end date, purchase link and an sdk value. Every field maps to the
 * key in its SerializedName. sdk, sdk_book_id, status, end_date and purchase_url have no setters,
 * so their values come only from the JSON.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 家长端某本书信息
 */
public class ParentBookItemInfo implements Serializable {

	/**
	 * sdk_book_id and book_id are independent fields; neither is derived from the other.
	 */
	@SerializedName("sdk")
	private String sdk;
	@SerializedName("book_id")
	private String book_id;
	@SerializedName("subject")
	private String subject;
	@SerializedName("color")
	private String color;
	/**
	 * image and cover_url are separate keys, and neither getter falls back to the other, so either
	 * may be null on its own.
	 */
	@SerializedName("image")
	private String image;
	@SerializedName("view_content")
	private String view_content;
	/**
	 * clazz_level is a number and clazz_level_name a separate text field; setting one does not
	 * update the other, and a missing key leaves clazz_level at 0.
	 */
	@SerializedName("clazz_level")
	private int clazz_level;
	@SerializedName("clazz_level_name")
	private String clazz_level_name;
	@SerializedName("term")
	private String term;
	@SerializedName("book_name")
	private String book_name;
	/**
	 * status and end_date stay raw strings from the JSON; nothing here parses them or checks them
	 * against fixed values.
	 */
	@SerializedName("status")
	private String status;
	@SerializedName("end_date")
	private String end_date;
	@SerializedName("purchase_url")
	private String purchase_url;
	@SerializedName("sdk_book_id")
	private String sdk_book_id;
	@SerializedName("subject_name")
	private String subject_name;
	@SerializedName("cover_url")
	private String cover_url;


	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getSdk_book_id() {
		return sdk_book_id;
	}

	public String getPurchase_url() {
		return purchase_url;
	}


	public String getEnd_date() {
		return end_date;
	}

	public String getStatus() {
		return status;
	}
	public String getSdk() {
		return sdk;
	}

	public String getBook_id() {
		return book_id;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getClazz_level() {
		return clazz_level;
	}

	public void setClazz_level(int clazz_level) {
		this.clazz_level = clazz_level;
	}

	public String getClazz_level_name() {
		return clazz_level_name;
	}

	public void setClazz_level_name(String clazz_level_name) {
		this.clazz_level_name = clazz_level_name;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getView_content() {
		return view_content;
	}

	public void setView_content(String view_content) {
		this.view_content = view_content;
	}

	public String getCover_url() {
		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

}
