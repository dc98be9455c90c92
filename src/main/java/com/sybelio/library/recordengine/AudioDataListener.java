/*
 * Receives the recording start signal and audio chunks as offset and count slices of a buffer.
 */
package com.sybelio.library.recordengine;

public interface AudioDataListener {

    void onStart();
    void onBuffer(byte[] buffer, int offset, int count);
    void onBufferWrite(byte[] buffer, int offset, int count);

}
