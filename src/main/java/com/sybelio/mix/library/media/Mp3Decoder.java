/*
 * Decodes an MP3 file to PCM by calling TranscodeUtil.mp3ToPcm on a new thread. Callers set the
 * paths and listener on the shared instance, call start(), and receive onSuccess or onError from
 * that worker thread.
 */
package com.sybelio.mix.library.media;

import android.util.Log;

import com.sybelio.audio.transcode.TranscodeUtil;

/**
 * mp3解码为pcm
 */
public class Mp3Decoder {
    private static Mp3Decoder instance;
    private String inputPath;
    private String outputPath;
    private Thread thread;
    private Callback listener;

    public static Mp3Decoder getInstance() {
        if (instance == null) {
            instance = new Mp3Decoder();
        }
        return instance;
    }

    public void setPaths(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    private class DecodeTask implements Runnable {
        public void run() {
            decode();
        }
    }

    /**
     * Nothing cancels a previous decode, so overlapping runs share the same inputPath, outputPath
     * and listener.
     */
    public void start() {
        thread = new Thread(new DecodeTask());
        thread.start();
    }

    public void decode() {
        try {

            boolean result = TranscodeUtil.mp3ToPcm(inputPath, outputPath);
            if (result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                // A false result gives onError an empty string, while an exception passes its
                // message, which may be null.
                if (listener != null) {
                    listener.onError("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    public void stop() {

    }

    public interface Callback {
        void onSuccess();

        void onError(String msg);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    private void log(String msg) {
        Log.e("AudioCodec", msg);
    }
}
