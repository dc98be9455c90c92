/*
 * Holds one tab's reminder: a count, a flag for whether to show that count as a number, a name and
 * an id, each read by Gson from its annotated key.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentTabNotifyInfo implements Serializable {

	/**
	 * A missing key leaves the count at 0 and the flag at false, the same values an explicit zero
	 * and false would give.
	 */
	@SerializedName("tab_reminder_count")
	private int tab_reminder_count;

	@SerializedName("tab_reminder_show_number")
	private boolean tab_reminder_show_number;

	@SerializedName("tab_reminder_name")
	private String tab_reminder_name;
	
	@SerializedName("tab_reminder_id")
	private String tab_reminder_id;

	public int getTab_reminder_count() {
		return tab_reminder_count;
	}

	public void setTab_reminder_count(int tab_reminder_count) {
		this.tab_reminder_count = tab_reminder_count;
	}

	public boolean isTab_reminder_show_number() {
		return tab_reminder_show_number;
	}

	public void setTab_reminder_show_number(boolean tab_reminder_show_number) {
		this.tab_reminder_show_number = tab_reminder_show_number;
	}

	public String getTab_reminder_name() {
		return tab_reminder_name;
	}

	public void setTab_reminder_name(String tab_reminder_name) {
		this.tab_reminder_name = tab_reminder_name;
	}

	public String getTab_reminder_id() {
		return tab_reminder_id;
	}

	public void setTab_reminder_id(String tab_reminder_id) {
		this.tab_reminder_id = tab_reminder_id;
	}
}
