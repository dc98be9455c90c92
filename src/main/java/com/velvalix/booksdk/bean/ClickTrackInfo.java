package com.velvalix.booksdk.bean;

import java.util.ArrayList;
import java.util.List;

/** How long each click area of a book was listened to; equal when book and area are. */
public class ClickTrackInfo {
    private String bookId;
    private String wordId;
    private List<Float> durations = new ArrayList<>();

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getWordId() { return wordId; }
    public void setWordId(String wordId) { this.wordId = wordId; }
    public List<Float> getDurations() { return durations; }
    public void setDurations(List<Float> durations) { this.durations = durations; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClickTrackInfo)) return false;
        ClickTrackInfo other = (ClickTrackInfo) o;
        return eq(bookId, other.bookId) && eq(wordId, other.wordId);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (bookId == null ? 0 : bookId.hashCode()) * 31 + (wordId == null ? 0 : wordId.hashCode());
    }
}
