/*
 * Public-field Gson model of one dubbing, with its history entries, key words, grammar points and
 * topics; the three nested classes map the items of those lists. Each nested class is Serializable
 * as well, which Java serialization of a DubbingInfo holding them requires.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubbingInfo implements Serializable {

    @SerializedName("dubbing_id")
    public String dubbingId;

    @SerializedName("dubbing_name")
    public String dubbingName;

    @SerializedName("dubbing_cover_img")
    public String coverImg;

    @SerializedName("dubbing_video_url")
    public String videoUrl;

    /**
     * Boxed Integer, so a missing or null level stays null rather than becoming 0, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("level")
    public Integer level;

    @SerializedName("dubbing_summary")
    public String summary;

    @SerializedName("dubbing_history_list")
    public List<HistoryItem> historyList;

    /**
     * historyCount and historyTotalCount come from separate JSON keys; nothing here ties either of
     * them to historyList.size().
     */
    @SerializedName("dubbing_history_count")
    public int historyCount;

    @SerializedName("dubbing_history_total_count")
    public int historyTotalCount;

    @SerializedName("dubbing_key_word_list")
    public List<KeyWordItem> keyWordList;

    @SerializedName("dubbing_key_grammar_list")
    public List<GrammarItem> grammarList;

    @SerializedName("dubbing_topic_list")
    public List<String> topicList;

    /**
     * False when the key is missing.
     */
    @SerializedName("dubbing_history_is_classmate")
    public boolean classmateHistory;

    public static class HistoryItem implements Serializable {
        @SerializedName("dubbing_history_id")
        public String historyId;

        @SerializedName("student_id")
        public String studentId;

        @SerializedName("student_name")
        public String studentName;

        @SerializedName("avatar_url")
        public String avatarUrl;
    }

    public static class KeyWordItem implements Serializable {
        @SerializedName("dubbing_key_word_chinese")
        public String chinese;

        @SerializedName("dubbing_key_word_english")
        public String english;
    }

    public static class GrammarItem implements Serializable {
        @SerializedName("dubbing_key_grammar_name")
        public String grammarName;

        @SerializedName("dubbing_key_grammar_example")
        public String grammarExample;
    }

}
