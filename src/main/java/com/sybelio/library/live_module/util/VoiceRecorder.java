package com.sybelio.library.live_module.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

/**
 * Records a read-aloud answer from the microphone to an AMR file. getRecordLength ends the
 * recording: its length in seconds, 0 when under a second, 401 when the microphone failed.
 */
public class VoiceRecorder {

    private static final int NO_PERMISSION = 401;

    private MediaRecorder recorder;
    private String recordId;
    private long startTime;
    private boolean recording;

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void startRecord(Context context, String userId) {
        release();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        recordId = new File(dir, "live_" + userId + "_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordId);
            recorder.prepare();
            recorder.start();
            recording = true;
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            release();
        }
    }

    public int getRecordLength() {
        if (!recording) {
            return NO_PERMISSION;
        }
        recording = false;
        long millis = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (Exception e) {
            release();
            return NO_PERMISSION;
        }
        release();
        return millis < 1000 ? 0 : (int) (millis / 1000);
    }

    /** Path of the last recording. */
    public String getRecordId() {
        return recordId;
    }

    public void release() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
