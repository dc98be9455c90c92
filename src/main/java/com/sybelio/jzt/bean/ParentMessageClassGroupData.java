/*
 * Wraps the class-group list that arrives under the JSON key clazz_groups and adds it to whatever
 * ParentGrowBaseInfo carries. The inherited fields go through Java serialization only if
 * ParentGrowBaseInfo is itself Serializable.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentMessageClassGroupData extends ParentGrowBaseInfo implements Serializable{
	
	@SerializedName("clazz_groups")
	private List<ParentMessageClassGroupInfo> clazz_groups;

	public List<ParentMessageClassGroupInfo> getClazz_groups() {
		return clazz_groups;
	}

	public void setClazz_groups(List<ParentMessageClassGroupInfo> clazz_groups) {
		this.clazz_groups = clazz_groups;
	}
}
