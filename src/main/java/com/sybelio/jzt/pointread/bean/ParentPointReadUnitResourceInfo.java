/*
 * Gson-mapped resources of one unit: id and names, a page count, a follow-read flag and the list
 * of ParentPointReadPageDetailInfo pages.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentPointReadUnitResourceInfo implements Serializable {

	@SerializedName("unit_id")
	public String unit_id; // 专项任务unit
	@SerializedName("unit_cname")
	public String unit_cname; // 专项任务unit
	@SerializedName("unit_ename")
	public String unit_ename; // 专项任务unit
	/**
	 * Read from JSON and never compared with pic_listen_list.size(), so the two can differ.
	 */
	@SerializedName("total_index")
	public int total_index;
	/**
	 * Public field with no accessor; read it directly.
	 */
	@SerializedName("follow_read_support")
	public boolean follow_read_support;
	/**
	 * Unlike ParentPointReadSentenceUnitResourceInfo there is no initializer, so this is null when
	 * the key is missing.
	 */
	@SerializedName("pic_listen_list")
	public List<ParentPointReadPageDetailInfo> pic_listen_list;

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_cname() {
		return unit_cname;
	}

	public void setUnit_cname(String unit_cname) {
		this.unit_cname = unit_cname;
	}
	
	public String getUnit_ename() {
		return unit_ename;
	}

	public void setUnit_ename(String unit_ename) {
		this.unit_ename = unit_ename;
	}

	public int getTotal_index() {
		return total_index;
	}

	public void setTotal_index(int total_index) {
		this.total_index = total_index;
	}

	public List<ParentPointReadPageDetailInfo> getPic_listen_list() {
		return pic_listen_list;
	}

	public void setPic_listen_list(List<ParentPointReadPageDetailInfo> pic_listen_list) {
		this.pic_listen_list = pic_listen_list;
	}

}
