package com.sybelio.library.engine;

/**
 * Result of a scoring upload: the uploaded voice's URL with the scoring JSON, or an error.
 */
public interface EngineCallback {

    void onResults(String voiceUrl, String result);

    void onError(int errorCode, String errorMsg);
}
