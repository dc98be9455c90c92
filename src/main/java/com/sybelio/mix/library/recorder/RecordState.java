/*
 * States sent with callbacks; AudioPlayer uses RecordError and RecordStop.
 */
package com.sybelio.mix.library.recorder;

public enum RecordState {
    RecordStart,
    RecordStop,
    RecordError,
    RecordPlayStop
}
