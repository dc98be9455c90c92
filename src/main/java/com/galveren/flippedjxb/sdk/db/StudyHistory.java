package com.galveren.flippedjxb.sdk.db;

import com.lidroid.xutils.db.annotation.Table;

/**
 * A learning session with its start and end: the learning-history record plus the times.
 */
@Table(name = "studyHistory")
public class StudyHistory extends LeaningHistory {
    private String bookId;
    private Long startTime;
    private Long endTime;
    private Long insertTime;
    private String dataTime;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }
}
