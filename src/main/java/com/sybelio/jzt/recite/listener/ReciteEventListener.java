package com.sybelio.jzt.recite.listener;

public interface ReciteEventListener {

    public void onStart();

    public void onRecordSaved(String recordname, long recordtime);

    public void onPlayStateChanged(boolean flag);

    public void onStop2();

}
