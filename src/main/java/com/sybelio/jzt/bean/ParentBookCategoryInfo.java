/*
 * Groups books under one publisher name: a public publisher_name and a public book_list of
 * ParentBookItemInfo entries, each mapped from its JSON key.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentBookCategoryInfo implements Serializable {

    /**
     * 出版社名称
     *
     */
    @SerializedName("publisher_name")
    public String publisher_name;

    @SerializedName("book_list")
    public ArrayList<ParentBookItemInfo> book_list;
}
