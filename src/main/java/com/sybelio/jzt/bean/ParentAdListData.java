/*
 * Adds an ad_info list, read from the JSON key ad_info, to the fields inherited from
 * ParentGrowBaseInfo.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentAdListData extends ParentGrowBaseInfo {

	@SerializedName("ad_info")
	private List<ParentAdItemInfo> ad_info;

	/**
	 * Returns the stored list itself, which Gson leaves null when the key is absent.
	 */
	public List<ParentAdItemInfo> getAd_info() {
		return ad_info;
	}

	public void setAd_info(List<ParentAdItemInfo> ad_info) {
		this.ad_info = ad_info;
	}

}
