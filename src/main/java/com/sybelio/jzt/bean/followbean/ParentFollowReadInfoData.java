/*
 * Maps the follow-read response through Gson: a top-level object with counts, texts and a list of
 * units, where each unit holds a picture-listen id and its list of sentences. Fields with
 * SerializedName bind to those JSON keys; the sentence class also has untagged public fields,
 * which Gson reads under their own names and which otherwise hold the state of the current
 * recording.
 */
package com.sybelio.jzt.bean.followbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParentFollowReadInfoData {

    /**
     * One sentence; being Serializable, it can be written out as a whole together with the
     * recording fields set on it.
     */
    public static class ParentFollowReadInfo implements Serializable {
        @SerializedName("index")
        public int index;
        @SerializedName("text")
        public String text;
        @SerializedName("audio_url")
        public String audio_url;
        @SerializedName("sentence_id")
        public String sentence_id;
        @SerializedName("over_limit")
        public boolean over_limit;
        @SerializedName("audio_time")
        public double audio_time;
        @SerializedName("score_status")
        public String score_status;
        @SerializedName("record_limit_time")
        public double record_limit_time;

        /**
         * Starts false, and stays false when absent from the JSON, because Gson builds this class
         * through its implicit no-arg constructor, which runs the initializer.
         */
        public boolean recordOverLimit = false;
        public String recordUrl;
        public String recordScoreId;
        public String recordLoacalUrl;
        public String recordLimitWarningText;
        public int recordSumTime; //当前录音总时长
        public String recordScore; //当前录音分数
    }
    
    public static class ParentFollowReadUnitInfo implements Serializable {
        @SerializedName("pic_listen_id")
        public String pic_listen_id;
        @SerializedName("sentence_list")
        public List<ParentFollowReadInfo> sentence_list;
    }
    
    @SerializedName("sentence_count")
    public int sentence_count;
    @SerializedName("purchase_url")
    public String purchase_url;
    @SerializedName("read_interval")
    public String read_interval;
    @SerializedName("unit_content_list")
    public List<ParentFollowReadUnitInfo> unit_content_list;
    @SerializedName("over_limit_warning_text")
    public String over_limit_warning_text;
    @SerializedName("need_pay_text")
    public String need_pay_text;
    @SerializedName("has_read_content")
    public boolean has_read_content;
    @SerializedName("no_content_text")
    public String no_content_text;

}
