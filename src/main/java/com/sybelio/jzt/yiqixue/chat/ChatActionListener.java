package com.sybelio.jzt.yiqixue.chat;

/**
 * Actions of the chat input bar: send text, pick or shoot an image, and the voice recording's
 * start, time, cancel state, cancel and finish.
 */
public interface ChatActionListener {

    void onEmotionSend();

    void onSendImage();

    void onSendTakePhoto();

    void onRecordStart();

    void onRecordTime(int timeSeconds);

    void setRecordCancel(boolean cancel, String msg);

    void onRecordCancel();

    void onRecordFinish();
}
