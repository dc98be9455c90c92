/*
 * Plain holder of a file's type and size, bound by Gson to the JSON keys "type" and "size"; an
 * absent size stays zero.
 */
package com.sybelio.dub.upload;

import com.google.gson.annotations.SerializedName;

public class FileInfo {
    @SerializedName("type")
    private String type;// 文件类型
    
    @SerializedName("size")
    private long size;// 文件大小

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
