/*
 * Pairs a group id with its subject name, decoded from the JSON keys group_id and
 * group_subject_name. Both stay null when their key is absent.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentMessageGroupInfo implements Serializable{
	@SerializedName("group_id")
	private String group_id;
	@SerializedName("group_subject_name")
	private String group_subject_name;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_subject_name() {
		return group_subject_name;
	}

	public void setGroup_subject_name(String group_subject_name) {
		this.group_subject_name = group_subject_name;
	}


}
