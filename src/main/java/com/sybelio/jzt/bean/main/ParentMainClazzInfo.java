/*
 * Holds one class entry from the parent home response, read by Gson from the key in each
 * SerializedName, with a plain getter and setter for every field. Names stay in snake case, so the
 * accessor names follow the JSON keys; boolean getters use an is prefix, as in isCan_redirect and
 * isIn_group.
 */
package com.sybelio.jzt.bean.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentMainClazzInfo implements Serializable {

    /**
     * Every String field stays null when its key is missing, so any getter here can return null.
     */
    @SerializedName("subject_ename")
    private String subject_ename;
    @SerializedName("subject_cname")
    private String subject_cname;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("recommend_url")
    private String recommend_url;
    /**
     * A missing or null key leaves this false, so an entry reads as false unless the server sends
     * true; in_group behaves the same way.
     */
    @SerializedName("can_redirect")
    private boolean can_redirect;
    /**
     * Status values are kept as the raw strings the server sent; nothing here checks them against
     * a fixed set.
     */
    @SerializedName("confirm_status")
    private String confirm_status;
    @SerializedName("finish_status")
    private String finish_status;
    @SerializedName("grade")
    private String grade;
    @SerializedName("voice_content")
    private String voice_content;
    @SerializedName("in_group")
    private boolean in_group;

    public String getSubject_ename() {
        return subject_ename;
    }

    public void setSubject_ename(String subject_ename) {
        this.subject_ename = subject_ename;
    }

    public String getSubject_cname() {
        return subject_cname;
    }

    public void setSubject_cname(String subject_cname) {
        this.subject_cname = subject_cname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public boolean isCan_redirect() {
        return can_redirect;
    }

    public void setCan_redirect(boolean can_redirect) {
        this.can_redirect = can_redirect;
    }

    public String getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
    }

    public String getFinish_status() {
        return finish_status;
    }

    public void setFinish_status(String finish_status) {
        this.finish_status = finish_status;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getVoice_content() {
        return voice_content;
    }

    public void setVoice_content(String voice_content) {
        this.voice_content = voice_content;
    }

    public boolean isIn_group() {
        return in_group;
    }

    public void setIn_group(boolean in_group) {
        this.in_group = in_group;
    }
}
