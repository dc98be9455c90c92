/*
 * Wraps the list of per-tab reminders under the tab_reminder_list key; the list stays null when
 * that key is absent.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentTabNotifyListData implements Serializable {

	@SerializedName("tab_reminder_list")
	private List<ParentTabNotifyInfo> tab_reminder_list;

	public List<ParentTabNotifyInfo> getTab_reminder_list() {
		return tab_reminder_list;
	}

	public void setTab_reminder_list(List<ParentTabNotifyInfo> tab_reminder_list) {
		this.tab_reminder_list = tab_reminder_list;
	}
	
}
