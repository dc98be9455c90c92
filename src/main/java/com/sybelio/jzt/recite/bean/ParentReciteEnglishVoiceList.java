/*
 * Wraps the JSON collection_list array as a list of ParentReciteEnglishVoiceInfo. The list is null
 * when the key is absent, so callers must check it before iterating.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentReciteEnglishVoiceList implements Serializable {
	@SerializedName("collection_list")
	private List<ParentReciteEnglishVoiceInfo> collection_list;

	public List<ParentReciteEnglishVoiceInfo> getCollection_list() {
		return collection_list;
	}

	public void setCollection_list(List<ParentReciteEnglishVoiceInfo> collection_list) {
		this.collection_list = collection_list;
	}
}
