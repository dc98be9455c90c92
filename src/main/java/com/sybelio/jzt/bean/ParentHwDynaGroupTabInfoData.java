/*
 * Data read by Gson for a list of group tabs, each holding two subject name strings,
 * group_subject_ename and group_subject_cname, as public fields.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的群tab列表
 */
public class ParentHwDynaGroupTabInfoData implements Serializable {
    /**
     * 列表
     */
    @SerializedName("group_list")
    public List<ParentHwDynaTabItem> group_list;

    /**
     * Static nested, so Gson can create each tab on its own.
     */
    public static class ParentHwDynaTabItem implements Serializable {
        /**
         * //0
         */
        @SerializedName("group_subject_ename")
        public String group_subject_ename;

        /**
         * //语文
         */
        @SerializedName("group_subject_cname")
        public String group_subject_cname;


    }
}
