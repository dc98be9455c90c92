/*
 * Gson-mapped book detail: a name, the piclisten_info SDK block, one head item and a list of body
 * items of the same item type, all Serializable so the whole tree can be serialized.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentBookDetailFunInfo implements Serializable {

    @SerializedName("book_name")
    public String book_name;
    @SerializedName("piclisten_info")
    public ParentBookDetailFunInfoSdkInfo piclisten_info;
    @SerializedName("head")
    public ParentBookDetailFunInfoItem head;
    @SerializedName("body")
    public List<ParentBookDetailFunInfoItem> body;
}
