package com.galveren.ienglish.video.model;

import java.util.List;

/**
 * Groups captions under one index; the list is held as given and may be null until set.
 */
public class CaptionList {

    private int index;
    private List<Caption> videos;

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


}
