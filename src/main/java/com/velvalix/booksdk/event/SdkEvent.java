package com.velvalix.booksdk.event;

import android.app.Activity;

import com.velvalix.booksdk.bean.Record;

/**
 * Something the reader tells the app. eventType: 0 feedback, 1 reading time, 2 buy the book,
 * 3 share a score, 4 download started, 5 scored sentences.
 */
public class SdkEvent {
    public final int eventType;
    public String bookId;
    public int online;
    public String type;
    public String page;
    public String score;
    public Activity activity;
    public Record.EvaluationBean evaluation;
    public Record.BookreadBean bookread;
    /** Share events: the picture (page screenshot) to share. */
    public String imgFilePath;

    public SdkEvent(int eventType) {
        this.eventType = eventType;
    }
}
