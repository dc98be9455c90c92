/*
 * Describes one class-group bucket decoded with Gson: its member groups, an extension text with a
 * timestamp, a combined subject name and a notice count. Each @SerializedName pins the JSON key to
 * the current field name, so renaming a Java field leaves the wire format unchanged.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentMessageClassGroupInfo implements Serializable{
	@SerializedName("group_list")
	private List<ParentMessageGroupInfo> group_list;

	@SerializedName("group_ext_info")
	private String group_ext_info;

	/**
	 * group_ext_info_time and notice_count are primitives, so a response that lacks either key
	 * leaves it at 0 rather than null.
	 */
	@SerializedName("group_ext_info_time")
	private long group_ext_info_time;

	@SerializedName("group_subjects_name")
	private String group_subjects_name;

	@SerializedName("notice_count")
	private int notice_count;

	public List<ParentMessageGroupInfo> getGroup_list() {
		return group_list;
	}

	public void setGroup_list(List<ParentMessageGroupInfo> group_list) {
		this.group_list = group_list;
	}

	public String getGroup_ext_info() {
		return group_ext_info;
	}

	public void setGroup_ext_info(String group_ext_info) {
		this.group_ext_info = group_ext_info;
	}

	public long getGroup_ext_info_time() {
		return group_ext_info_time;
	}

	public void setGroup_ext_info_time(long group_ext_info_time) {
		this.group_ext_info_time = group_ext_info_time;
	}

	public String getGroup_subjects_name() {
		return group_subjects_name;
	}

	public void setGroup_subjects_name(String group_subjects_name) {
		this.group_subjects_name = group_subjects_name;
	}
	public int getNotice_count() {
		return notice_count;
	}

	public void setNotice_count(int notice_count) {
		this.notice_count = notice_count;
	}


}
