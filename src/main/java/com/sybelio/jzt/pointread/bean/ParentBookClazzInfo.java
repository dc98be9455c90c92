/*
 * Gson-mapped grade entry whose level, name and term all stay strings, plus its publishers; it is
 * Serializable, so nested ParentBookClazzPublishInfo must be Serializable too, as it is.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentBookClazzInfo implements Serializable {

    @SerializedName("clazz_level")
    public String clazz_level;
    @SerializedName("name")
    public String name;
    @SerializedName("term")
    public String term;
    @SerializedName("publisher_list")
    public List<ParentBookClazzPublishInfo> publisher_list;
}
