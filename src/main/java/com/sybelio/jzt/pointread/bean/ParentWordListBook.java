/*
 * Book-level record that Gson fills from JSON: a book id, the boolean group_flag, and two lists.
 * unit_list holds unit entries directly, while group_list holds groups that each carry their own
 * unit entries. Nothing in this class ties group_flag to which list is filled.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 听说单元课本bean
 * 
 */
public class ParentWordListBook implements Serializable {

	@SerializedName("book_id")
	private String book_id;

	@SerializedName("group_flag")
	private boolean group_flag;

	@SerializedName("unit_list")
	private ArrayList<ParentWordListUnitInfo> unit_list;

	@SerializedName("group_list")
	private ArrayList<ParentWordListGroupInfo> group_list;

	public String getBook_id() {
		return book_id;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public boolean isGroup_flag() {
		return group_flag;
	}

	public void setGroup_flag(boolean group_flag) {
		this.group_flag = group_flag;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object; it is
	 * null when the JSON had no unit_list key.
	 */
	public ArrayList<ParentWordListUnitInfo> getUnit_list() {
		return unit_list;
	}

	public void setUnit_list(ArrayList<ParentWordListUnitInfo> unit_list) {
		this.unit_list = unit_list;
	}

	/**
	 * As with unit_list, this is null rather than empty when the JSON had no group_list key.
	 */
	public ArrayList<ParentWordListGroupInfo> getGroup_list() {
		return group_list;
	}

	public void setGroup_list(ArrayList<ParentWordListGroupInfo> group_list) {
		this.group_list = group_list;
	}

}
