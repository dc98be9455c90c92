/*
 * Template for a dubbing session: the video and background video URLs, the cover image and the
 * ordered sentence list.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配音模板
 */
public class DubbingTemplate implements Serializable {

    @SerializedName("dubbing_id")
    public String dubbingId;

    @SerializedName("dubbing_name")
    public String dubbingName;

    @SerializedName("dubbing_video_url")
    public String videoUrl;

    @SerializedName("dubbing_background_video_url")
    public String backgroundVideoUrl;

    @SerializedName("dubbing_cover_img")
    public String coverImg;

    @SerializedName("sentence_list")
    public List<SentenceItem> sentenceList;

    public static class SentenceItem implements Serializable {

        /**
         * Start and end are kept as the strings that were sent; no parsing happens here.
         */
        @SerializedName("sentence_video_end")
        public String videoEnd;

        @SerializedName("sentence_video_start")
        public String videoStart;

        @SerializedName("sentence_english_content")
        public String englishContent;

        @SerializedName("sentence_chinese_content")
        public String chineseContent;

        @SerializedName("question_id")
        public String questionId;

        public int index;
        public String extraText;
    }
}
