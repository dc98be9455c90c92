package com.galveren.ienglish.speech.model;

import java.io.Serializable;

/**
 * A speaking exercise of a unit: its voice folder, title and pages.
 */
public class SpeechModuleInfo implements Serializable {
    private String moduleName;
    private String aliasName;
    private String title;
    private int startPage;
    private int endPage;
    private String voiceName;
    private String itemName;
    private int page;
    private boolean downloaded;

    public SpeechModuleInfo(String moduleName, String aliasName, String title, int startPage, int endPage, String voiceName,
                            String itemName, int page, boolean downloaded) {
        this.moduleName = moduleName;
        this.aliasName = aliasName;
        this.title = title;
        this.startPage = startPage;
        this.endPage = endPage;
        this.voiceName = voiceName;
        this.itemName = itemName;
        this.page = page;
        this.downloaded = downloaded;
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

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getEndPage() {
        return endPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    /** The voice folder (the exercise's file). */
    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getModule() {
        return aliasName;
    }

    public String getModuleId() {
        return moduleName;
    }

    public String getUnitName() {
        return aliasName;
    }

    public String getUnitTitle() {
        return title;
    }
}
