/*
 * Gson-mapped pair naming an sdk and the book id used within it, held in
 * ParentBookDetailFunInfo.piclisten_info.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentBookDetailFunInfoSdkInfo implements Serializable {

    @SerializedName("sdk")
    public String sdk;
    @SerializedName("sdk_book_id")
    public String sdk_book_id;
}
