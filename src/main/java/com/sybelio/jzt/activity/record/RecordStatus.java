/*
 * Holds seven integer counters for a record, each read and written through its own getter and
 * setter, and is Serializable so an instance can be passed whole.
 */
package com.sybelio.jzt.activity.record;

import java.io.Serializable;

public class RecordStatus implements Serializable{
    /**
     * Every field starts at -1, so a getter returns -1 for any value whose setter was never
     * called; no setter checks its argument, so any int, negatives included, is stored as given.
     */
    private int sequence = -1;
    private int level = -1;
    private int attempts = -1;
    private int duration = -1;
    private int progress = -1;
    private int score = -1;
    private int rank = -1;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}
