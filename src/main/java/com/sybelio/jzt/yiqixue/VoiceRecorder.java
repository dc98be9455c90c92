package com.sybelio.jzt.yiqixue;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a chat voice message from the microphone to an AMR file, ticking the seconds to the
 * listener and stopping by itself at the longest allowed length.
 */
public class VoiceRecorder {

    /** Seconds reported while recording, and the end of a recording. */
    public interface RecordListener {
        void onRecordTime(int timeSeconds);

        void onRecordStop(boolean error);
    }

    public static final int NO_PERMISSION = 401;
    private static final int MAX_SECONDS = 60;

    private final Handler handler;
    private RecordListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private boolean recording = false;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (listener != null) {
                listener.onRecordTime(seconds);
            }
            if (seconds >= MAX_SECONDS) {
                if (listener != null) {
                    listener.onRecordStop(false);
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void startRecording(Context context, String userId) {
        cancelRecording();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        filePath = new File(dir, userId + "_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            recording = false;
            if (listener != null) {
                listener.onRecordStop(true);
            }
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Stops the recording: its length in whole seconds (at least 1) on success, 0 when shorter
     * than a second, NO_PERMISSION when the microphone could not be used.
     */
    public int finishRecording() {
        if (!recording) {
            return NO_PERMISSION;
        }
        recording = false;
        handler.removeCallbacks(ticker);
        long millis = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (Exception e) {
            releaseRecorder();
            new File(filePath).delete();
            return millis < 1000 ? 0 : NO_PERMISSION;
        }
        releaseRecorder();
        if (millis < 1000) {
            new File(filePath).delete();
            return 0;
        }
        return (int) (millis / 1000);
    }

    public void cancelRecording() {
        if (recording) {
            recording = false;
            handler.removeCallbacks(ticker);
            try {
                recorder.stop();
            } catch (Exception e) {
                // nothing was recorded
            }
            releaseRecorder();
            if (filePath != null) {
                new File(filePath).delete();
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
