package com.sybelio.library.engine;

/**
 * Events of a voice engine's recording and scoring.
 */
public interface VoiceEngineListener {

    void onVolumeChanged(int volume);

    void onBufferData(byte[] buffer);

    void onRecordBegin();

    void onRecordEnd();

    void onCancel();

    void onError(int engineErrorCode);

    void onResults(String result);
}
