/*
 * One unit of a book from Gson, with names, an id, a sort weight and a pay status, plus a read
 * flag; ParentPointReadBook.getAllUnitIds reads its id, unit_cname and pay status.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentPointReadUnitInfo implements Serializable {
    // 显示名称
    @SerializedName("unit_cname")
    private String unit_cname;
    @SerializedName("unit_ename")
    private String unit_ename;
    @SerializedName("unit_id")
    private String unit_id;
    // 排序的权重
    @SerializedName("rank")
    private int rank;
    // 购买状态
    @SerializedName("pay_status")
    private String pay_status;
    // 是否已读
    private boolean hasRead = false;

    /**
     * pay_status has a getter but no setter, so only Gson fills it.
     */
    public String getPay_status() {
        return pay_status;
    }

    public String getUnit_cname() {
        return unit_cname;
    }

    public void setUnit_cname(String unit_cname) {
        this.unit_cname = unit_cname;
    }

    public String getUnit_ename() {
        return unit_ename;
    }

    public void setUnit_ename(String unit_ename) {
        this.unit_ename = unit_ename;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
