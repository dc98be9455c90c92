package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentCapabilityUpgradeInfo implements Serializable {
    private List<ParentMyStudyEntryInfo> entry_list;
    private String title;

    public List<ParentMyStudyEntryInfo> getEntry_list() {
        return entry_list;
    }

    public String getTitle() {
        return title;
    }
}
