/*
 * Describes one training lesson in the parent study-progress response: ids, name, dates, status
 * text, cover image, progress ratio, link and a nested extra block, all read by Gson from the
 * SerializedName keys. Each field has a getter and setter; the class only stores values and does
 * no checks or conversions, so dates, countdowns and statuses stay as the strings the server sent.
 */
package com.sybelio.jzt.bean.main;

import com.google.gson.annotations.SerializedName;
import com.sybelio.jzt.bean.ParentMyStudyExtraInfo;

import java.io.Serializable;

public class ParentStudyProgressMyTrainInfo implements Serializable {

    @SerializedName("lesson_id")
    private String lesson_id;
    @SerializedName("name")
    private String name;
    @SerializedName("start_date")
    private String start_date;
    /**
     * Both flags default to false when their keys are missing, so a lesson reads as not joined and
     * not open unless the server sends true.
     */
    @SerializedName("is_join")
    private boolean is_join;
    @SerializedName("is_open")
    private boolean is_open;
    @SerializedName("lesson_status")
    private String lesson_status;
    @SerializedName("lesson_start_countdown")
    private String lesson_start_countdown;
    /**
     * Numeric fields are int: a missing key gives 0, and a JSON number with a fraction makes Gson
     * parsing fail instead of being rounded.
     */
    @SerializedName("today_task_score")
    private int today_task_score;
    @SerializedName("img")
    private String img;
    /**
     * ratio is kept as an int next to ratio_text, which holds its text form; nothing in this class
     * ties the two together.
     */
    @SerializedName("ratio")
    private int ratio;
    @SerializedName("ratio_text")
    private String ratio_text;
    @SerializedName("course_type")
    private int course_type;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    /**
     * Nested object parsed with the same Gson rules; null when the key is absent.
     */
    @SerializedName("extra")
    private ParentMyStudyExtraInfo extra;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * The flag getters reuse the field names is_join and is_open instead of the usual prefix plus
     * field name.
     */
    public boolean is_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getLesson_status() {
        return lesson_status;
    }

    public void setLesson_status(String lesson_status) {
        this.lesson_status = lesson_status;
    }

    public String getLesson_start_countdown() {
        return lesson_start_countdown;
    }

    public void setLesson_start_countdown(String lesson_start_countdown) {
        this.lesson_start_countdown = lesson_start_countdown;
    }

    public int getToday_task_score() {
        return today_task_score;
    }

    public void setToday_task_score(int today_task_score) {
        this.today_task_score = today_task_score;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getRatio_text() {
        return ratio_text;
    }

    public void setRatio_text(String ratio_text) {
        this.ratio_text = ratio_text;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ParentMyStudyExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ParentMyStudyExtraInfo extra) {
        this.extra = extra;
    }
}
