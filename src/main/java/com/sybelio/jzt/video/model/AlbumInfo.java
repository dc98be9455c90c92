/*
 * Gson-mapped album record: an id, an image string and a list of VideoInfo entries, each field
 * bound to its same-named JSON key.
 */
package com.sybelio.jzt.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {


    @SerializedName("albumId")
    public String albumId;

    @SerializedName("albumImage")
    public String albumImage;

    @SerializedName("videoList")
    public List<VideoInfo> videoList;
}
