/*
 * Share details for one dubbing: basic fields, the share link, title, text and image, an embedded
 * DubbingHistoryItem, and history counts. Field access is mixed. The first five fields have no
 * modifier, so only code in this package can reach them without the accessors. The share and count
 * fields are public, and historyInfo is private.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配音分享信息
 */
public class DubbingShareData implements Serializable {
    @SerializedName("dubbing_id")
    String dubbingId;

    @SerializedName("dubbing_name")
    String dubbingName;

    @SerializedName("dubbing_cover_img")
    String coverImg;

    @SerializedName("dubbing_video_url")
    String videoUrl;

    /**
     * Primitive, so it is 0 when the key is missing.
     */
    @SerializedName("sentence_count")
    int sentenceCount;

    @SerializedName("dubbing_share_url")
    public String shareUrl;

    @SerializedName("dubbing_share_title")
    public String shareTitle;

    @SerializedName("dubbing_share_content")
    public String shareContent;

    @SerializedName("dubbing_share_img")
    public String shareImg;

    /**
     * Gson builds a nested DubbingHistoryItem from the dubbing_history_info object, applying that
     * class's own defaults; the field is null when the key is absent.
     */
    @SerializedName("dubbing_history_info")
    private DubbingHistoryItem historyInfo;

    @SerializedName("dubbing_history_count")
    public int historyCount;

    @SerializedName("dubbing_history_total_count")
    public int historyTotalCount;

    public DubbingHistoryItem getHistoryInfo() {
        return historyInfo;
    }

    public void setHistoryInfo(DubbingHistoryItem historyInfo) {
        this.historyInfo = historyInfo;
    }

    public String getDubbingId() {
        return dubbingId;
    }

    public void setDubbingId(String dubbingId) {
        this.dubbingId = dubbingId;
    }

    public String getDubbingName() {
        return dubbingName;
    }

    public void setDubbingName(String dubbingName) {
        this.dubbingName = dubbingName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }
}
