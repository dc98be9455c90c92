/*
 * One titled group of units that Gson parses. Its id comes from the JSON key module_group_id.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentWordListGroupInfo implements Serializable{
	@SerializedName("title")
	private String title;

	@SerializedName("group_info_list")
	private List<ParentWordListUnitInfo> group_info_list;
	
	/**
	 * The Java name group_id differs from the JSON key, so parsing depends on this annotation and
	 * not on the field name.
	 */
	@SerializedName("module_group_id")
	private String group_id;

	public List<ParentWordListUnitInfo> getGroup_info_list() {
		return group_info_list;
	}

	public String getTitle() {
		return title;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	
	
}
