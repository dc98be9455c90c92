// Stand-in for the Qiniu short-video SDK (not served): the microphone frames handed to the app.
package com.qiniu.pili.droid.shortvideo;

public interface PLAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, long timestampNs);

    void onAudioRecordFailed(int errorCode);
}
