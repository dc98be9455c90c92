/*
 * Gson-mapped publisher id and name pair, nested in ParentBookClazzInfo.publisher_list, with both
 * values kept as strings.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentBookClazzPublishInfo implements Serializable {

    @SerializedName("publisher_id")
    public String publisher_id;
    @SerializedName("publisher_name")
    public String publisher_name;

}
