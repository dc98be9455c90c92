package com.galveren.ienglish.speech.model;

import java.io.Serializable;

/**
 * The result of one sentence: text, score, per-word scores and the recording.
 */
public class SpeechScoreItem implements Serializable {
    private String content;
    private int score;
    private String[] scoreDetail;
    private String recordPath;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String[] getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(String[] scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }
}
