/*
 * Wraps the class list for the parent home screen, adding a Gson-read clazz_list to whatever
 * ParentGrowBaseInfo holds; the list is null when the key is absent.
 */
package com.sybelio.jzt.bean.main;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.ParentGrowBaseInfo;

import java.util.List;

public class ParentMainClazzListData extends ParentGrowBaseInfo {
    @SerializedName("clazz_list")
    private List<ParentMainClazzInfo> clazz_list;

    public List<ParentMainClazzInfo> getClazz_list() {
        return clazz_list;
    }

    public void setClazz_list(List<ParentMainClazzInfo> clazz_list) {
        this.clazz_list = clazz_list;
    }
}
