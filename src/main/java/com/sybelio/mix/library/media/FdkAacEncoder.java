/*
 * Encodes a PCM file to AAC by calling TranscodeUtil.fdkPcmToAac on a new thread, with the numeric
 * arguments fixed in encode(). Paths and the callback are set on the shared instance first, and
 * the outcome is reported through Callback from that thread.
 */
package com.sybelio.mix.library.media;

import android.util.Log;

import com.sybelio.audio.transcode.TranscodeUtil;

/**
 * aac编码，得到可写可读的音频文件
 */
public class FdkAacEncoder {
    private static FdkAacEncoder instance;
    private String inputPath;
    private String outputPath;
    private Thread thread;
    private Callback listener;

    public static FdkAacEncoder getInstance() {
        if (instance == null) {
            instance = new FdkAacEncoder();
        }
        return instance;
    }

    public void setPaths(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    private class EncodeTask implements Runnable {
        public void run() {
            log("begin-------:" + System.currentTimeMillis());
            encode();
        }
    }

    /**
     * Each call starts another thread without touching one already running, and both read the same
     * path and listener fields.
     */
    public void start() {
        thread = new Thread(new EncodeTask());
        thread.start();
    }

    public void encode() {
        try {
            boolean result = TranscodeUtil.fdkPcmToAac(inputPath, outputPath, 44100, 32 * 1024, 2);
            if (result) {
                if (listener != null) {
                    listener.onResult(true, "");
                }
            } else {
                // A false result is reported with an empty message; only a thrown exception
                // supplies text.
                if (listener != null) {
                    listener.onResult(false, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(false, e.getMessage());
            }
        }
    }

    public void stop() {

    }

    public interface Callback {
        void onResult(boolean success, String msg);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    private void log(String msg) {
        Log.e("AudioCodec", msg);
    }
}
