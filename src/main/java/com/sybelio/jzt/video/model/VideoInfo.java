/*
 * Gson-mapped video record; every field, including time and type, is kept as the raw string the
 * JSON key supplies, with no parsing.
 */
package com.sybelio.jzt.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    @SerializedName("videoId")
    public String videoId;

    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String time;

    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public String type;

    @SerializedName("imgUrl")
    public String imgUrl;
}
