/*
 * One named group of units inside a grouped book, plus a pay status and an expanded flag that the
 * constructor leaves at their defaults.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListenGroup implements Serializable {

	private String group_cname;
	@SerializedName("pay_status")
	private String pay_status;

	private List<UnitInfo> group_info_list;

	/**
	 * Not read by ListenBook.getAllUnitIds, which looks only at the group name and its unit list.
	 */
	private boolean isExpaned = false;

	/**
	 * Sets only the name and the unit list; pay_status stays null and isExpaned stays false until
	 * they are set.
	 */
	public ListenGroup(String group_cname, List<UnitInfo> group_info_list) {
		this.group_cname = group_cname;
		this.group_info_list = group_info_list;
	}

	public String getGroup_cname() {
		return group_cname;
	}

	public List<UnitInfo> getGroup_info_list() {
		return group_info_list;
	}

	public boolean isExpaned() {
		return isExpaned;
	}

	public void setExpaned(boolean isExpaned) {
		this.isExpaned = isExpaned;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
}
