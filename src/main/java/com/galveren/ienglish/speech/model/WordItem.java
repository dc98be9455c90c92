package com.galveren.ienglish.speech.model;

import java.io.Serializable;

/**
 * A word of a unit's word list.
 */
public class WordItem implements Serializable {
    private int moduleIndex;
    private String moduleName;
    private String aliasName;
    private String title;
    private String text;
    private int wordIndex;
    private boolean imageMode;
    private boolean showText;
    private String recordPath;
    private Integer score;

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public boolean isImageMode() {
        return imageMode;
    }

    public void setImageMode(boolean imageMode) {
        this.imageMode = imageMode;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getWord() {
        return text;
    }

    public String getModuleId() {
        return moduleName;
    }

    public int getUnitId() {
        return moduleIndex;
    }

    public String getUnitName() {
        return moduleName;
    }

    public String getUnitTitle() {
        return title;
    }

    /** The word's place in its unit. */
    public int getPosition() {
        return wordIndex;
    }

    /** The unit's place in the menu. */
    public int getMenuPosition() {
        return moduleIndex;
    }
}
