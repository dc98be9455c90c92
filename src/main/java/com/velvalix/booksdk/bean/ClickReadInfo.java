package com.velvalix.booksdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sentences a reader played in a book, with how long each was heard.
 */
public class ClickReadInfo {
    private String book_id;
    private List<TracksBean> tracks;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public List<TracksBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    public static class TracksBean {
        private String word_id;
        private String track_txt;
        private int pageIndex;
        private String unit_name;
        private List<Float> durations = new ArrayList<>();

        public String getWord_id() {
            return word_id;
        }

        public void setWord_id(String word_id) {
            this.word_id = word_id;
        }

        public String getTrack_txt() {
            return track_txt;
        }

        public void setTrack_txt(String track_txt) {
            this.track_txt = track_txt;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public List<Float> getDurations() {
            return durations;
        }

        public void setDurations(List<Float> durations) {
            this.durations = durations;
        }

        /** The same sentence of the same page. */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TracksBean)) return false;
            TracksBean t = (TracksBean) o;
            return pageIndex == t.pageIndex && String.valueOf(word_id).equals(String.valueOf(t.word_id));
        }

        @Override
        public int hashCode() {
            return String.valueOf(word_id).hashCode() * 31 + pageIndex;
        }
    }
}
