/*
 * Describes one lesson entry inside a unit's unit_info_list, as Gson fills it from JSON. It holds
 * ids and names, a rank, an audio address, and two flags saying what content the lesson offers.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentReciteBookLessonInfo implements Serializable {
	@SerializedName("lesson_id")
	private String lesson_id;

	@SerializedName("lesson_cname")
	private String lesson_cname;

	@SerializedName("lesson_ename")
	private String lesson_ename;

	@SerializedName("lesson_h5")
	private String lesson_h5;

	@SerializedName("rank")
	private int rank;

	/**
	 * Stays false when the JSON omits the key, because Gson builds the object through the implicit
	 * no-argument constructor, which runs this initializer.
	 */
	@SerializedName("has_new_word")
	private boolean has_new_word = false;
	
	/**
	 * Defaults to true, so a lesson with no has_text key is treated as having text, and only an
	 * explicit false turns it off.
	 */
	@SerializedName("has_text")
	private boolean has_text = true;
	
	@SerializedName("audio_url")
	private String audio_url;

	public String getlesson_cname() {
		return lesson_cname;
	}

	public void setlesson_cname(String lesson_cname) {
		this.lesson_cname = lesson_cname;
	}

	public String getlesson_ename() {
		return lesson_ename;
	}

	public void setlesson_ename(String lesson_ename) {
		this.lesson_ename = lesson_ename;
	}

	public String getlesson_id() {
		return lesson_id;
	}

	public void setlesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getlesson_h5() {
		return lesson_h5;
	}

	public void setlesson_h5(String lesson_h5) {
		this.lesson_h5 = lesson_h5;
	}

	public boolean isHas_new_word() {
		return has_new_word;
	}

	public void setHas_new_word(boolean has_new_word) {
		this.has_new_word = has_new_word;
	}

	public boolean isHas_text() {
		return has_text;
	}

	public void setHas_text(boolean has_text) {
		this.has_text = has_text;
	}

	public String getAudio_url() {
		return audio_url;
	}

	public void setAudio_url(String audio_url) {
		this.audio_url = audio_url;
	}
}
