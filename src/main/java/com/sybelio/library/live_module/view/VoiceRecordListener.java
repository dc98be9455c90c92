/*
 * Callbacks from the hold-to-record dialogs for back press, press start and press verdict.
 */
package com.sybelio.library.live_module.view;

public interface VoiceRecordListener {
    void onStop();

    void onRecordStart();

    void onRecordResult(boolean valid);
}
