package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class SchoolListItem implements Serializable {
    private List<SchoolItem> school_list;

    public List<SchoolItem> getSchool_list() {
        return school_list;
    }
}
