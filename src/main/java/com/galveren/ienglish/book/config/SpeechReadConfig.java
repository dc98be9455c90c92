/*
 * Serializable holder for the settings of reading a book aloud: a repeat count, a pause between
 * items, a reading mode, several display flags and a start/end range given as page and position
 * strings. SpeechReadSetDialog reads and writes the repeat count and the delay through the shared
 * BookContentActivity.speechReadConfig instance. The class itself does not validate or link any of
 * the values.
 */
package com.galveren.ienglish.book.config;

import java.io.Serializable;

public class SpeechReadConfig implements Serializable{
    
    /**
     * Repeat count chosen in SpeechReadSetDialog: 1 to 4. A value of 0 means not yet set, and that
     * dialog highlights it as once.
     */
    private int speechReadTime;
    /**
     * Pause in seconds, taken from the seek bar progress in SpeechReadSetDialog. The dialog's
     * reset button sets it to 0.
     */
    private int speechReadDelay;
    //阅读模式
    private int mode;
    private boolean isShowTranslate;
    private boolean isSingle;
    private boolean isRecover;

    /**
     * The range bounds are plain strings. Nothing here parses them or checks that the start comes
     * before the end.
     */
    private String startPage;
    private String startPosition;
    private String endPage;
    private String endPosition;

    private boolean isFromStart;

    public int getSpeechReadTime() {
        return speechReadTime;
    }

    public void setSpeechReadTime(int speechReadTime) {
        this.speechReadTime = speechReadTime;
    }

    public int getSpeechReadDelay() {
        return speechReadDelay;
    }

    public void setSpeechReadDelay(int speechReadDelay) {
        this.speechReadDelay = speechReadDelay;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isShowTranslate() {
        return isShowTranslate;
    }

    public void setShowTranslate(boolean showTranslate) {
        isShowTranslate = showTranslate;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPage() {
        return endPage;
    }

    public void setEndPage(String endPage) {
        this.endPage = endPage;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public boolean isFromStart() {
        return isFromStart;
    }

    public void setFromStart(boolean isFromStart) {
        this.isFromStart = isFromStart;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public boolean isRecover() {
        return isRecover;
    }

    public void setRecover(boolean recover) {
        isRecover = recover;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so a null bound prints as 'null'.
        return "SpeechReadConfig{" +
                "speechReadTime=" + speechReadTime +
                ", speechReadDelay=" + speechReadDelay +
                ", mode=" + mode +
                ", isShowTranslate=" + isShowTranslate +
                ", isSingle=" + isSingle +
                ", isRecover=" + isRecover +
                ", startPage='" + startPage + '\'' +
                ", startPosition='" + startPosition + '\'' +
                ", endPage='" + endPage + '\'' +
                ", endPosition='" + endPosition + '\'' +
                ", isFromStart=" + isFromStart +
                '}';
    }
}
