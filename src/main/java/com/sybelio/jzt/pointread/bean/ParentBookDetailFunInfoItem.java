/*
 * One function entry of a book detail, read by Gson; every server value, including status and
 * expire_date, stays a raw string that callers must interpret.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentBookDetailFunInfoItem implements Serializable {

    @SerializedName("img_url")
    public String img_url;
    @SerializedName("function_key")
    public String function_key;
    @SerializedName("function_type")
    public String function_type;
    @SerializedName("status")
    public String status;
    @SerializedName("product_type")
    public String product_type;
    @SerializedName("purchase_text")
    public String purchase_text;
    @SerializedName("purchase_url")
    public String purchase_url;
    @SerializedName("expire_date")
    public String expire_date;
    @SerializedName("zip_md5")
    public String zip_md5;
    @SerializedName("zip_url")
    public String zip_url;

    /**
     * Has no SerializedName and is an int, so it stays 0 unless code sets it or a JSON key with
     * this exact field name appears.
     */
    public int imageResource;
}
