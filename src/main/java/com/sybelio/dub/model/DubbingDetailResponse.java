/*
 * Detail payload made of the nested DubbingInfo plus the share link, title, text and image. All
 * are public fields that Gson fills and callers read directly, without accessors.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DubbingDetailResponse implements Serializable {

    @SerializedName("dubbing_info")
    public DubbingInfo dubbingInfo;

    @SerializedName("dubbing_share_url")
    public String shareUrl;

    @SerializedName("dubbing_share_title")
    public String shareTitle;

    @SerializedName("dubbing_share_content")
    public String shareContent;

    @SerializedName("dubbing_share_img")
    public String shareImg;

}
