/*
 * Gson-mapped file type and size, read from and written to the JSON keys "type" and "size"; a
 * missing key leaves null or 0.
 */
package com.sybelio.jzt.activity.takeimage;

import com.google.gson.annotations.SerializedName;

public class UploadFileInfo {

    @SerializedName("type")
    private String type;
    @SerializedName("size")
    private long size;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
