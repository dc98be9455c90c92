/*
 * Callbacks for advancing a paragraph, a saved record's name and time, play-state changes and
 * removal of the last record.
 */
package com.sybelio.jzt.recite.listener;

public interface ReciteEventListener {

    public void onNextParagraph();

    public void onRecordSaved(String recordname, long recordtime);

    public void onPlayStateChanged(boolean flag);

    public void onLastRecordRemoved();

}
