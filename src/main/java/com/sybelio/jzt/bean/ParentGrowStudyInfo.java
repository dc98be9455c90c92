/*
 * Grow item read by Gson with a title, a single ParentMyStudyMoreInfo under the key more, and a
 * list of ParentMyStudyEntryInfo entries. All three are null when their keys are absent, and each
 * has a getter and setter.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentGrowStudyInfo extends ParentGrowBaseInfo {

    @SerializedName("title")
    private String                              title;
    @SerializedName("more")
    private ParentMyStudyMoreInfo             more;
    /**
     * Entries keep the JSON array order.
     */
    @SerializedName("entry_list")
    private List<ParentMyStudyEntryInfo> entry_list;
    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public ParentMyStudyMoreInfo getMore () {
        return more;
    }

    public void setMore (ParentMyStudyMoreInfo more) {
        this.more = more;
    }

    public List<ParentMyStudyEntryInfo> getEntry_list () {
        return entry_list;
    }

    public void setEntry_list (List<ParentMyStudyEntryInfo> entry_list) {
        this.entry_list = entry_list;
    }
}
