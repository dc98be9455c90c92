/*
 * Collects a page's name and URL with its border and voice lists, which can be built up one entry
 * at a time through addBorderInfo and addVoiceInfo.
 */
package com.sybelio.jzt.pointread.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentPointReadPageInfo implements Serializable {
    private String page_name;
    private String page_url;
    private ArrayList<ParentPointReadBorderInfo> border_info_list;
    private ArrayList<ParentPointReadVoiceInfo> voice_info_list;

    /**
     * Returns null until addBorderInfo or setBorder_info_list supplies a list; getVoice_info_list
     * behaves the same way.
     */
    public ArrayList<ParentPointReadBorderInfo> getBorder_info_list() {
        return border_info_list;
    }

    public void setBorder_info_list(ArrayList<ParentPointReadBorderInfo> border_info_list) {
        this.border_info_list = border_info_list;
    }

    public ArrayList<ParentPointReadVoiceInfo> getVoice_info_list() {
        return voice_info_list;
    }

    public void setVoice_info_list(ArrayList<ParentPointReadVoiceInfo> voice_info_list) {
        this.voice_info_list = voice_info_list;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    /**
     * Creates the list on the first add, so callers need no setup; a null argument is added as an
     * entry like any other.
     */
    public void addVoiceInfo(ParentPointReadVoiceInfo voiceInfo) {
        if (voice_info_list == null) {
            voice_info_list = new ArrayList<ParentPointReadVoiceInfo>();
        }
        voice_info_list.add(voiceInfo);
    }

    /**
     * Same lazy creation as addVoiceInfo; after setBorder_info_list, entries go into the list that
     * was passed in.
     */
    public void addBorderInfo(ParentPointReadBorderInfo borderInfo) {
        if (border_info_list == null) {
            border_info_list = new ArrayList<ParentPointReadBorderInfo>();
        }
        border_info_list.add(borderInfo);
    }
}
