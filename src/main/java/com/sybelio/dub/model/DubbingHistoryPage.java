/*
 * One page of dubbing history: the list of DubbingHistoryItem entries plus the published and
 * unpublished counts, each read from its own JSON key.
 */
package com.sybelio.dub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DubbingHistoryPage implements Serializable {

    @SerializedName("dubbing_history_list")
    private List<DubbingHistoryItem> histories;

    @SerializedName("dubbing_history_published_count")
    private long publishedCount;

    @SerializedName("dubbing_history_unpublished_count")
    private long unpublishedCount;

    /**
     * Returns the dubbing_history_list entries, or null when that key was absent.
     */
    public List<DubbingHistoryItem> getList() {
        return histories;
    }

    public void setHistories(List<DubbingHistoryItem> histories) {
        this.histories = histories;
    }

    /**
     * Both counts are longs and default to 0 when their keys are missing.
     */
    public long getPublishCount() {
        return publishedCount;
    }

    public void setPublishedCount(long publishedCount) {
        this.publishedCount = publishedCount;
    }

    public long getUnPublishCount() {
        return unpublishedCount;
    }

    public void setUnpublishedCount(long unpublishedCount) {
        this.unpublishedCount = unpublishedCount;
    }
}
