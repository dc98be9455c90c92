package com.sybelio.library.recordengine.common;

/**
 * How a recording ended: with an error or with a normal stop.
 */
public enum RecordEventType {
    RecordError,
    RecordStop
}
