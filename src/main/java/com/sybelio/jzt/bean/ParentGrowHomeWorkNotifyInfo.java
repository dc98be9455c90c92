/*
 * Grow item holding a list of ParentMainListInfo.ParentMainGroup entries, an is_service_diff flag
 * and an Android view visibility value. With no SerializedName, Gson maps JSON keys that equal the
 * field names.
 */
package com.sybelio.jzt.bean;

import android.view.View;

import java.util.List;

public class ParentGrowHomeWorkNotifyInfo extends ParentGrowBaseInfo {

	private List<ParentMainListInfo.ParentMainGroup> ease_mob_group_list;

	private boolean is_service_diff;

	/**
	 * Starts at View.GONE, so the stored visibility is GONE until setHxLayoutVisible changes it.
	 */
	private int hxLayoutVisible = View.GONE;

	public List<ParentMainListInfo.ParentMainGroup> getEase_mob_group_list() {
		return ease_mob_group_list;
	}

	public void setEase_mob_group_list(List<ParentMainListInfo.ParentMainGroup> ease_mob_group_list) {
		this.ease_mob_group_list = ease_mob_group_list;
	}

	public boolean is_service_diff() {
		return is_service_diff;
	}

	public void setIs_service_diff(boolean is_service_diff) {
		this.is_service_diff = is_service_diff;
	}

	public int getHxLayoutVisible() {
		return hxLayoutVisible;
	}

	public void setHxLayoutVisible(int hxLayoutVisible) {
		this.hxLayoutVisible = hxLayoutVisible;
	}
}
