/*
 * Describes one unit of a book parsed from JSON, holding its ParentReciteBookLessonInfo lessons in
 * unit_info_list. Only the id has a setter, and unit_ename has no accessor at all.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentReciteBookUnitInfo implements Serializable {
    @SerializedName("unit_id")
    private String unit_id;

    @SerializedName("unit_cname")
    private String unit_cname;

    @SerializedName("unit_ename")
    private String unit_ename;

    @SerializedName("unit_info_list")
    private List<ParentReciteBookLessonInfo> unit_info_list;

    /**
     * Starts false on each newly built unit and is changed through setExpaned.
     */
    private boolean isExpaned = false;

    public String getunit_cname() {
        return unit_cname;
    }


    public List<ParentReciteBookLessonInfo> getunit_info_list() {
        return unit_info_list;
    }

    public boolean isExpaned() {
        return isExpaned;
    }

    public void setExpaned(boolean isExpaned) {
        this.isExpaned = isExpaned;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
