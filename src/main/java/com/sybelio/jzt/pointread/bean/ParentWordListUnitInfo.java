/*
 * Unit record parsed by Gson: an id, a title and the unit's word entries. There are no setters, so
 * the values come from deserialization.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 听说单元单词信息bean
 * 
 */
public class ParentWordListUnitInfo implements Serializable {

	@SerializedName("unit_id")
	private String unit_id;

	@SerializedName("title")
	private String title;

	@SerializedName("word_list")
	private List<ParentWordListWordInfo> word_list;

	public String getUnit_id() {
		return unit_id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * This is null rather than an empty list when the JSON omitted word_list.
	 */
	public List<ParentWordListWordInfo> getWord_list() {
		return word_list;
	}
}
