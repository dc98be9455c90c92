package com.galveren.flippedjxb.callback;

/**
 * Receives the status codes of the periodic sync.
 */
public interface SyncCallback {
    void sendSystemMessage(int code);

    default void onStatus(int code) {
        sendSystemMessage(code);
    }
}
