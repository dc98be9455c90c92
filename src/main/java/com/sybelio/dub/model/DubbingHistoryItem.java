/*
 * Gson-mapped record of one dubbing history entry. Most fields are private with accessors, but
 * categoryId, summary and deleted are public and can be read or set directly. finished has no JSON
 * annotation and synthesise starts as true, so both keep their Java defaults unless the JSON
 * carries matching keys. Being Serializable, it can also be carried inside DubbingShareData when
 * that is serialized.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DubbingHistoryItem implements Serializable {

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("dubbing_summary")
    public String summary;

    @SerializedName("dubbing_history_id")
    private String historyId;

    @SerializedName("dubbing_id")
    private String dubbingId;

    @SerializedName("dubbing_name")
    private String dubbingName;

    @SerializedName("dubbing_cover_img")
    private String coverImg;

    /**
     * level and createTime are primitives, so a missing key leaves them at 0.
     */
    @SerializedName("level")
    private int level;

    /**
     * Stored as the raw long from the JSON; no unit conversion is done here.
     */
    @SerializedName("dubbing_history_create_time")
    private long createTime;

    /**
     * Takes the boolean value of is_homework; a missing key leaves false.
     */
    @SerializedName("is_homework")
    private boolean homework;

    @SerializedName("homework_text")
    private String homeworkText;

    @SerializedName("dubbing_video_url")
    private String videoUrl;

    @SerializedName("sentence_count")
    private int sentenceCount;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Public and without an accessor, unlike its neighbours, so code reads item.deleted directly.
     */
    @SerializedName("dubbing_had_deleted")
    public boolean deleted;

    private boolean finished;

    /**
     * The initializer runs in the no-argument constructor that Gson uses, so an entry without
     * is_synthesise reads as true rather than false.
     */
    @SerializedName("is_synthesise")
    private boolean synthesise = true;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHomework() {
        return homework;
    }

    public void setHomework(boolean homework) {
        this.homework = homework;
    }

    public String getHomeworkText() {
        return homeworkText;
    }

    public void setHomeworkText(String homeworkText) {
        this.homeworkText = homeworkText;
    }

    public boolean isSynthesise() {
        return synthesise;
    }

    public void setSynthesise(boolean synthesise) {
        this.synthesise = synthesise;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Returns the same finished flag as isFinished.
     */
    public boolean isComplete() {
        return finished;
    }

    /**
     * Reads the public summary field, which callers may also change directly.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
