package com.velvalix.booksdk.bean;

import java.util.List;

/** Evaluation results of a click-read session, reported when the book is closed. */
public class StatisticsEvaluateInfo {
    private String book_id;
    private List<TracksBean> tracks;

    public String getBook_id() { return book_id; }
    public void setBook_id(String book_id) { this.book_id = book_id; }
    public List<TracksBean> getTracks() { return tracks; }
    public void setTracks(List<TracksBean> tracks) { this.tracks = tracks; }

    /** The result of one click area; equal when the track id is. */
    public static class TracksBean {
        private String track_id;
        private String track_txt;
        private int score;
        private String unit_name;
        private List<WordsBean> words;

        public String getTrack_id() { return track_id; }
        public void setTrack_id(String track_id) { this.track_id = track_id; }
        public String getTrack_txt() { return track_txt; }
        public void setTrack_txt(String track_txt) { this.track_txt = track_txt; }
        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
        public String getUnit_name() { return unit_name; }
        public void setUnit_name(String unit_name) { this.unit_name = unit_name; }
        public List<WordsBean> getWords() { return words; }
        public void setWords(List<WordsBean> words) { this.words = words; }

        @Override
        public boolean equals(Object o) {
            return o instanceof TracksBean && track_id != null && track_id.equals(((TracksBean) o).track_id);
        }

        @Override
        public int hashCode() {
            return track_id == null ? 0 : track_id.hashCode();
        }
    }
}
