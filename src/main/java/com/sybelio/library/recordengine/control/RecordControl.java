package com.sybelio.library.recordengine.control;

/**
 * Recording calls that a web page makes: each takes the page's JSON text.
 */
public interface RecordControl {
    void start(String param);

    void stop(String param);

    void play(String param);

    void setDetectEnabled(String param);
}
