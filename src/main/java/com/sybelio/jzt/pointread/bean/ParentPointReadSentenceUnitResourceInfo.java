/*
 * Pages and task sentences for one unit from Gson, plus payment fields. Both lists start empty and
 * Gson runs the implicit no-arg constructor, so a missing key leaves an empty list.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentPointReadSentenceUnitResourceInfo implements Serializable {
        @SerializedName("title")
    public String title; // 专项任务unit
    @SerializedName("task_sentence_list")
    public List<String> task_sentence_list = new ArrayList<>();

    @SerializedName("pic_listen_list")
    public List<ParentPointReadPageDetailInfo> pic_listen_list = new ArrayList<>();
        @SerializedName("need_pay")
        public boolean need_pay;
        @SerializedName("purchase_url")
        public String purchase_url;
        @SerializedName("purchase_text")
        public String purchase_text;

    /**
     * Derives the count from pic_listen_list, e.g. three pages give 3, unlike
     * ParentPointReadUnitResourceInfo where total_index is read from JSON.
     */
    public int getTotal_index() {
        return pic_listen_list.size();
    }
}
