package com.galveren.ienglish.speech.model;

import android.text.SpannableStringBuilder;

/**
 * A subtitle line of a dialogue: role, text, times, and the learner's recording and score.
 */
public class CaptionLine {
    private String roleName;
    private String text;
    private String translation;
    private String note;
    private String startTime;
    private String endTime;
    private String startStr;
    private String endStr;
    private long startMillis;
    private long endMillis;
    private long start;
    private long end;
    private String audioPath;
    private String bookId;
    private String point;
    private String pointCnt;
    private String testId;
    /** -1 until the line is evaluated (the role talk screen reads a score below 0 as not yet evaluated). */
    private int score = -1;
    private SpannableStringBuilder scoredText;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartStr() {
        return startStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(String pointCnt) {
        this.pointCnt = pointCnt;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAudioPath(int index) {
        this.audioPath = String.valueOf(index);
    }

    /** The recording's file name as stored with the score. */
    public String getRecordFileValue() {
        return audioPath;
    }

    public String getTestIdValue() {
        return testId;
    }

    public String getRecordFile() {
        return audioPath;
    }

    public SpannableStringBuilder getScoredText() {
        return scoredText;
    }

    public void setScoreText(SpannableStringBuilder scoredText) {
        this.scoredText = scoredText;
    }

    public String getEnglish() {
        return text;
    }

    public String getChinese() {
        return translation;
    }

    /** The role's picture is named after the role. */
    public String getRoleImage() {
        return roleName;
    }
}
