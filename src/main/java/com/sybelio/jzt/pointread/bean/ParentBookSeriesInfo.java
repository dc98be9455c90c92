/*
 * A named series and its books, parsed by Gson; book_list is declared as ArrayList and its element
 * type comes from com.sybelio.jzt.bean.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.ParentBookItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentBookSeriesInfo implements Serializable {

    @SerializedName("series_name")
    public String series_name;

    @SerializedName("book_list")
    public ArrayList<ParentBookItemInfo> book_list;

}
