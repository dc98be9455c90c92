/*
 * Holds a lesson's word list from JSON. valid() reports whether any words exist, and
 * getDownloadAudioUrlList, which needs a non-null list, gathers the audio URLs to fetch.
 */
package com.sybelio.jzt.recite.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentReciteBookLessonWordInfo implements Serializable {
    @SerializedName("word_list")
    public List<ParentReciteLessonWord> wordList;

    public static class ParentReciteLessonWord implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("word")
        public String word;

        @SerializedName("spell")
        public String spell;

        @SerializedName("audio_url")
        public String audio_url;

        @SerializedName("detail_url")
        public String detail_url;


        public boolean hasAudioUrl() {
            return audio_url != null && !audio_url.equals("");
        }

        public boolean hasDetailUrl() {
            return detail_url != null && !detail_url.equals("");
        }

        public boolean isReading = false;
    }

    public boolean valid() {
        if (wordList == null) {
            return false;
        } else if (wordList.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends one id to ids for each URL it returns, in the same order, so index i of the result
     * matches the i-th id appended, and words without audio are skipped in both. For example,
     * words A (audio), B (none) and C (audio) give [A.url, C.url] and append [A.id, C.id].
     */
    public List<String> getDownloadAudioUrlList(List<String> ids) {
        List<String> audioUrls = new ArrayList<>();
        for (ParentReciteLessonWord word : wordList) {
            if (word.hasAudioUrl()) {
                audioUrls.add(word.audio_url);
                ids.add(word.id);
            }
        }

        return audioUrls;
    }
}
