package com.velvalix.booksdk.jni;

/**
 * Native MP3 decoder for the reader's audio player (library booksdk_jni). init opens a file at a byte offset and
 * returns -1 when it cannot be read as MP3; getAudioBuf fills interleaved 16-bit samples and returns how many it
 * wrote, 0 at the end; getTime is the decoded time in ms from the start offset. getMode is 1 for two channels and 0
 * for one, getExtMode 0.
 */
public class NativeLib {
    static {
        System.loadLibrary("booksdk_jni");
    }

    private long handle;

    public int init(String path, long startPosBytes) {
        closeAudioFile();
        handle = nativeOpen(path, startPosBytes);
        return handle == 0 ? -1 : 0;
    }

    public int getAudioSamplerate() {
        return handle == 0 ? 0 : nativeInfo(handle, 0);
    }

    public int getMode() {
        return handle == 0 ? 0 : nativeInfo(handle, 1) == 2 ? 1 : 0;
    }

    public int getExtMode() {
        return 0;
    }

    public int getAudioBitrate() {
        return handle == 0 ? 0 : nativeInfo(handle, 2);
    }

    public int getAudioBuf(short[] buffer, int length) {
        return handle == 0 ? -1 : nativeRead(handle, buffer, length);
    }

    public int getTime() {
        return handle == 0 ? 0 : nativeInfo(handle, 3);
    }

    public void closeAudioFile() {
        if (handle != 0) {
            nativeClose(handle);
            handle = 0;
        }
    }

    private static native long nativeOpen(String path, long offset);

    private static native int nativeInfo(long handle, int what);

    private static native int nativeRead(long handle, short[] buffer, int length);

    private static native void nativeClose(long handle);
}
