package com.sybelio.library.engine;

/**
 * A recording-and-scoring engine: set parameters, then start with the text to score.
 */
public interface VoiceEngine {

    void setParameter(String key, String value);

    void start(String text, VoiceEngineListener listener);

    void stop();

    void cancel();

    void release();
}
