package com.velvalix.booksdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A click-read book as described by its book.json: the pages with their click areas
 * (track_info) and the catalogue (bookaudio.bookitem). Field names follow the JSON keys.
 */
public class Book implements Serializable {
    public BookAudio bookaudio;
    public ArrayList<BookPage> bookpage;

    public static class BookAudio implements Serializable {
        public String bookid;
        public String bookname;
        /** "fake" marks a book without real click-read audio. */
        public String booktype;
        /** Zip of page thumbnails. */
        public String thumb_url;
        public List<BookItem> bookitem;
    }

    /** One catalogue entry (a lesson or section) and the pages it covers. */
    public static class BookItem implements Serializable {
        public int id;
        public String unit;
        public String title;
        public int[] pageindex = new int[0];
        public boolean clickread = true;
        /** Set on catalogue rows built locally as unit headers. */
        public transient boolean isHeader;
    }

    public static class BookPage implements Serializable {
        public String page_name;
        public String page_url;
        public ArrayList<TrackInfo> track_info = new ArrayList<TrackInfo>();
        /** Whether the page image and audio have been downloaded (runtime state). */
        public transient boolean isResourcePrepared;
    }

    /** One click area of a page: its rectangle (fractions of the page), text and audio span. */
    public static class TrackInfo implements Serializable, Comparable<TrackInfo> {
        public int track_id;
        /** The sentence audio: file name in the book package, and urls (normal, high quality). */
        public String mp3name;
        public String mp3url;
        public String mp3url_hiq;
        public float track_left;
        public float track_top;
        public float track_right;
        public float track_bottom;
        /** Audio start and end in seconds. */
        public float track_austart;
        public float track_auend;
        public String track_txt;
        public String track_genre;
        /** Extension media: "gif" or "mp4", with its URL, scale and gif mode. */
        public String extend_type;
        public String extend_url;
        public float extend_ratio = 1f;
        public String extend_gif_mode;
        /** Runtime state: page index, evaluation score, words and scores, recording paths. */
        public transient int pageIndex;
        public transient String score;
        public transient List<String> words;
        public transient List<String> scores;
        public transient String filePath;
        public transient String fileUrl;

        /** Reading order: by page, then by track id. */
        @Override
        public int compareTo(TrackInfo o) {
            if (pageIndex != o.pageIndex) return pageIndex < o.pageIndex ? -1 : 1;
            return track_id < o.track_id ? -1 : (track_id == o.track_id ? 0 : 1);
        }
    }
}
