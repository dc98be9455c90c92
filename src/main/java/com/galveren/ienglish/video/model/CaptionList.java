/*
 * Groups captions with an index and a role value. The single videos field backs both
 * getVideos/setVideos and getCaptions/setCaptions, so a list set through one pair is returned by
 * the other.
 */
package com.galveren.ienglish.video.model;

import java.util.List;

public class CaptionList {

    private int index;
    /**
     * The caller's list reference is stored, not a copy.
     */
    private List<Caption> videos;
    private int role;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Caption> getVideos() {
        return videos;
    }

    public void setVideos(List<Caption> videos) {
        this.videos = videos;
    }



    public List<Caption> getCaptions() {
        return videos;
    }

    public void setCaptions(List<Caption> captions) {
        this.videos = captions;
    }

    /** 1 when the subtitles name a role (dialogue). */
    public int getRoleMode() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
