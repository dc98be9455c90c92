/*
 * A named group of units from Gson, with a pay status, an id and an expanded flag;
 * ParentPointReadBook.getAllUnitIds walks group_info_list to flatten groups into per-unit lists.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentPointReadGroupInfo implements Serializable {
    // 显示名称
    @SerializedName("group_cname")
    private String group_cname;
    @SerializedName("group_ename")
    private String group_ename;
    // 分组信息Info
    @SerializedName("group_info_list")
    private List<ParentPointReadUnitInfo> group_info_list;
    @SerializedName("pay_status")
    private String pay_status;

    /**
     * The JSON key module_group_id is read into group_id, so the key differs from the field and
     * accessor names.
     */
    @SerializedName("module_group_id")
    private String group_id;

    /**
     * Starts false; in this class only setExpaned changes it.
     */
    private boolean isExpaned = false;

    /**
     * ParentPointReadBook.getAllUnitIds takes pay status from each unit, not from this group-level
     * value.
     */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getGroup_cname() {
        return group_cname;
    }

    public String getGroup_ename() {
        return group_ename;
    }

    public List<ParentPointReadUnitInfo> getGroup_info_list() {
        return group_info_list;
    }

    public boolean isExpaned() {
        return isExpaned;
    }

    public void setExpaned(boolean expaned) {
        isExpaned = expaned;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
