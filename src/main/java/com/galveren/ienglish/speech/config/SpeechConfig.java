package com.galveren.ienglish.speech.config;

import java.io.Serializable;

/**
 * The practice settings: pause between items, delay before recording, highlighted text, recording on.
 */
public class SpeechConfig implements Serializable {
    // Stored by ACache under "speechSet": the class's computed stream id, kept fixed so stored settings still read.
    private static final long serialVersionUID = 991597369483430032L;

    private float autoInterval;
    private float speed;
    private boolean showWord;
    private boolean recordOn;

    public float getAutoInterval() {
        return autoInterval;
    }

    public void setAutoInterval(float autoInterval) {
        this.autoInterval = autoInterval;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isShowWord() {
        return showWord;
    }

    public void setShowWord(boolean showWord) {
        this.showWord = showWord;
    }

    public boolean isRecordOn() {
        return recordOn;
    }

    public void setRecordOn(boolean recordOn) {
        this.recordOn = recordOn;
    }

    public float getItemInterval() {
        return autoInterval;
    }

    public float getRecordDelay() {
        return speed;
    }

    public boolean isAutoRecord() {
        return recordOn;
    }

    public boolean isShowHighlight() {
        return showWord;
    }
}
