/*
 * Describes a selected-items section: a title, an id stored under more_reminder_id, a list of
 * ParentMyStudyEntryInfo entries, and a show_more flag. It adds these to ParentGrowBaseInfo and
 * does not itself declare Serializable, so Java serialization applies only if the superclass is
 * Serializable.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentMySelectedInfo extends ParentGrowBaseInfo{
	@SerializedName("title")
    private String title;
	
	@SerializedName("more_reminder_id")
    private String more_reminder_id;

	@SerializedName("entry_list")
    private List<ParentMyStudyEntryInfo> entry_list;

	/**
	 * A primitive boolean, so a missing show_more key decodes as false.
	 */
	@SerializedName("show_more")
    private boolean show_more;

	
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMore_reminder_id() {
        return more_reminder_id;
    }

    public void setMore_reminder_id(String more_reminder_id) {
        this.more_reminder_id = more_reminder_id;
    }


	public List<ParentMyStudyEntryInfo> getEntry_list() {
        return entry_list;
    }

    public void setEntry_list(List<ParentMyStudyEntryInfo> entry_list) {
        this.entry_list = entry_list;
    }

    public boolean isShow_more() {
        return show_more;
    }

    public void setShow_more(boolean show_more) {
        this.show_more = show_more;
    }


}
