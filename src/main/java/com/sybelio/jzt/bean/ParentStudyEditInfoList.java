/*
 * Pairs two public lists of ParentMyStudyEntryInfo, the entries already chosen and the unchosen
 * options, which Gson fills directly from their keys without accessors.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentStudyEditInfoList implements Serializable {

	@SerializedName("my_selected_list")
	public List<ParentMyStudyEntryInfo> my_selected_list;//我已经选的列表

	@SerializedName("option_list")
	public List<ParentMyStudyEntryInfo> option_list;//未选择的列表

}
