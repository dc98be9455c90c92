/*
 * Grow item read by Gson that carries a list of ParentInteractItemInfo entries and advertising
 * data in two forms: a single ad_info and an ad_list.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentGrowInteractInfo extends ParentGrowBaseInfo{
	@SerializedName("interaction_list")
	private List<ParentInteractItemInfo> interaction_list;

	/**
	 * ad_info and ad_list come from separate JSON keys and are not linked here, so either one may
	 * be null while the other is set.
	 */
	@SerializedName("ad_info")
	private ParentAdItemInfo ad_info;
	
	@SerializedName("ad_list")
    private List<ParentAdItemInfo> ad_list;

	public List<ParentInteractItemInfo> getInteraction_list() {
		return interaction_list;
	}

	public void setInteraction_list(List<ParentInteractItemInfo> interaction_list) {
		this.interaction_list = interaction_list;
	}

	public ParentAdItemInfo getAd_info() {
		return ad_info;
	}

	public void setAd_info(ParentAdItemInfo ad_info) {
		this.ad_info = ad_info;
	}

	public List<ParentAdItemInfo> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<ParentAdItemInfo> ad_list) {
        this.ad_list = ad_list;
    }

}
