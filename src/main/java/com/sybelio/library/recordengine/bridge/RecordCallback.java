package com.sybelio.library.recordengine.bridge;

/**
 * Engine events handed back to the page host by RecordBridge.
 */
public interface RecordCallback {
    void onStarted(String param);

    void onVolumeChanged(int volume);

    void onStopped(String param);

    void onError2(String param);

    void onResult2(String param);
}
