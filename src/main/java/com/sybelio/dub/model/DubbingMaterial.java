/*
 * Gson model of one dubbing item in a category listing. Its key-word and grammar lists reuse
 * DubbingInfo's nested classes, so the same JSON item shapes map to both models. The list fields
 * and clazzLevel are public without accessors, while the other fields go through getters and
 * setters.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubbingMaterial implements Serializable {

    @SerializedName("dubbing_id")
    private String id;

    @SerializedName("dubbing_name")
    private String name;

    @SerializedName("dubbing_cover_img")
    private String coverImg;

    @SerializedName("dubbing_summary")
    private String summary;

    @SerializedName("dubbing_video_url")
    private String videoUrl;

    /**
     * Read from dubbing_is_finished, which is a different key from the one behind the finished
     * flag in DubbingHistoryItem.
     */
    @SerializedName("dubbing_is_finished")
    private boolean finished;

    /**
     * The initializer keeps this true when is_synthesise is absent.
     */
    @SerializedName("is_synthesise")
    private boolean synthesise = true;

    @SerializedName("dubbing_key_word_list")
    public List<DubbingInfo.KeyWordItem> keyWordList;

    @SerializedName("dubbing_key_grammar_list")
    public List<DubbingInfo.GrammarItem> grammarList;

    @SerializedName("dubbing_topic_list")
    public List<String> topicList;

    /**
     * Boxed, so it is null when clazz_level is missing or null.
     */
    @SerializedName("clazz_level")
    public Integer clazzLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isSynthesise() {
        return synthesise;
    }

    public void setSynthesise(boolean synthesise) {
        this.synthesise = synthesise;
    }
}
