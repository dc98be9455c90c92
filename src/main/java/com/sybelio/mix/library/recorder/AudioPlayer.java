/*
 * Records raw PCM from the microphone into a file and plays such a file back, reporting progress
 * and errors through one RecordCallback. Recording runs in an AsyncTask. startRecord stops any
 * earlier task, prepares the path and checks that external storage is mounted. The task then
 * builds an AudioRecord from the current setConfig values and copies each byte it reads into a
 * buffered file stream until cancelled. Playback reads the whole file into memory, starts an
 * AudioTrack and feeds it from a separate writer thread. The recorder, track, task, path and
 * callback are instance fields shared by these paths, and getInstance hands out one lazily created
 * object.
 */
package com.sybelio.mix.library.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.sybelio.mix.library.util.FileHelper;
import com.sybelio.mix.library.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer implements RecordController {

    public final static String TAG = "CommonAudioTrackRecordManager";

    private int sampleRate = 0;// 采样率

    private int bitDepth = 0;// 采样精度

    private int channelCount = 1;// 声道数 1或2

    private int bufferSize;// 音频块大小(byte单位)

    private int bufferDuration;// 缓冲时长(秒)

    /**
     * Read buffer, allocated fresh at bufferSize bytes by initAudioRecord for each recording.
     */
    private byte[] buffer;

    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;// 音频格式

    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;// 声道配置

    /**
     * Wall-clock milliseconds taken just before the record task is launched; written only in
     * startRecordInternal.
     */
    public long startTime;//开始录音时间

    /**
     * Set true when the background task begins, and set false only on the path where the first
     * read returns no data.
     */
    private boolean recording = false;

    private AudioRecord audioRecord;

    /**
     * Most recent track started by playFile2, kept so stopPlay2 can stop it; the writer thread
     * also stops and releases it when done.
     */
    private AudioTrack audioTrack;

    private double amplitude;

    /**
     * Output file of the active recording; cleared to an empty string on errors and after
     * onStopped is sent.
     */
    private String currentPath;

    private String tempPath = "";

    /**
     * Task currently recording. releaseRecorder sets it to null, and that is how the task's
     * finally block tells whether it is still the active one.
     */
    private RecordTask recordTask;

    private RecordCallback callback;

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public static AudioPlayer instance;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards; the
     * constructor is public, so separately built players do not share its state.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public AudioPlayer() {
        reset2();
    }

    public void useDefaults() {
        // 44100 Hz, 2 channels, 16 bits; setConfig turns these into ENCODING_PCM_16BIT and
        // CHANNEL_IN_STEREO.
        setConfig(44100, 2, 16);
    }

    public void reset2() {
        useDefaults();
    }

    /**
     * Stores the format and derives the Android constants: bitDepth 16 gives 16-bit PCM and any
     * other value gives 8-bit, while channelCount 1 gives mono and any other value gives stereo.
     * For example, (22050, 1, 8) yields an 8-bit mono setup. Recording reads these fields when a
     * task starts. Playback reuses audioFormat and channelCount but always plays at 44100 Hz.
     */
    public void setConfig(int sampleRate, int channelCount, int bitDepth) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        if (bitDepth == 16) {
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        }
        if (channelCount == 1) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        } else {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }
    }

    // 初始化音讯流
    private void initAudioRecord() {
        // The platform minimum for this format also sets the size of each read and of the
        // recorder's internal buffer. For an unsupported format this is a negative error value, so
        // the array allocation below throws and the task reports error30401.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        bufferDuration = bufferSize / (sampleRate * channelCount * bitDepth);
        buffer = new byte[bufferSize];
        // Constructing the recorder does not start capture; startRecording in doInBackground does.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                channelConfig, audioFormat, bufferSize);
    }

    public void setPath(String path) {
        currentPath = path;
        FileHelper.prepareFile(currentPath);
    }

    /**
     * Stops any earlier task first without sending onStopped, so a second startRecord silently
     * replaces the first. If storage is not mounted and a callback is set, it reports
     * errorMinus103 instead of recording. With no callback set, recording starts whatever the
     * storage state.
     */
    private void startRecordInternal(String mRecordFile) {
        stopInternal(false);
        setPath(mRecordFile);
        LogUtil.log("----------startRecord---------0");
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED) && callback != null) {
            clearPath();
            callback.onStateChanged("", RecordState.RecordError, RecordErrorCode.errorMinus103);
        } else {
            recordTask = new RecordTask();
            startTime = System.currentTimeMillis();
            LogUtil.log("----------startRecord---------------11111");
            recordTask.execute();
        }
    }

    /**
     * Background loop that owns one recording from setup to release. It ends when cancelled, when
     * a read returns nothing before any byte was written (only if a callback is set), or on an
     * exception.
     */
    private class RecordTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            BufferedOutputStream bos = null;
            // Bytes written so far; used only to tell a recording that never produced data from
            // one that did.
            int totalWritten = 0;
            try {
                recording = true;
                initAudioRecord();
                if (audioRecord != null) {
                    // Throws IllegalStateException if the AudioRecord did not initialize; the
                    // first catch below turns that into error30403.
                    audioRecord.startRecording();
                }
                if (callback != null) {
                    // onStart receives an empty string rather than the path, and it runs on this
                    // background thread.
                    callback.onStart("");
                }
                bos = FileHelper.openOutputStream(currentPath);
                // Cancellation is checked once per buffer, so a stop takes effect only after the
                // current read returns.
                while (!isCancelled()) {
                    int bufferReadResult = audioRecord.read(buffer, 0,
                            bufferSize);
                    if (bufferReadResult > 0) {
                        // Bytes are written one at a time. A write that fails is logged and ends
                        // the recording with error30401.
                        for (int i = 0; i < bufferReadResult; i++) {
                            try {
                                bos.write(buffer[i]);
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            totalWritten++;
                        }
                    } else {
                        // A read of zero or a negative error code is ignored once data has been
                        // written, or when no callback is set, and the loop simply reads again.
                        if (callback != null) {
                            // nothing has been recorded yet
                            if (totalWritten == 0) {
                                // The order is: drop the path, close the file, release the
                                // recorder, then report, so the callback sees everything already
                                // torn down.
                                clearPath();
                                closeStream(bos);
                                releaseRecorder();
                                LogUtil.log("----------startRecord---------exception---3---");
                                callback.onStateChanged("", RecordState.RecordError, RecordErrorCode.error30403);
                                recording = false;
                                break;
                            }
                        }
                    }
                }
                LogUtil.log("----------startRecord---------RecordTask---end----999" + isCancelled());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                e.getMessage();
                LogUtil.log("----------startRecord---------exception---1---" + e.getMessage());
                if (callback != null) {
                    clearPath();
                    releaseRecorder();
                    closeStream(bos);
                    callback.onStateChanged(e.getMessage(), RecordState.RecordError, RecordErrorCode.error30403);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.log("----------startRecord---------exception---2---" + e.getMessage());
                clearPath();
                if (callback != null) {
                    callback.onStateChanged(e.getMessage(), RecordState.RecordError, RecordErrorCode.error30401);
                }
                releaseRecorder();
                closeStream(bos);
            } finally {
                // closeStream swallows IOException, so closing here again after the catch blocks
                // cannot raise.
                closeStream(bos);
                // Releases only while this task is still the current one. After stopInternal or a
                // newer startRecord, recordTask is null or another task, so this task leaves
                // audioRecord alone.
                if (recordTask == this) {
                    releaseRecorder();
                }
            }
            return null;
        }
    }

    /**
     * Cancels a running task, optionally sends onStopped with the path that was recording, and
     * releases the recorder. The path is cleared only when the listener is invoked.
     */
    private void stopInternal(final boolean invokeListener) {
        if (null != audioRecord) {
        }
        if (recordTask != null && recordTask.getStatus() == AsyncTask.Status.RUNNING) {
            recordTask.cancel(true);
        }

        if (null != callback && invokeListener) {
            String path = currentPath;
            // Only the path carries data; the other three string arguments are always empty here.
            callback.onStopped(path, "", "", "", RecordState.RecordStop);
            currentPath = "";
        }

        releaseRecorder();
    }

    private void stopRecord2() {
        stopInternal(true);
    }

    @Override
    public void reset() {
    }

    private void clearPath() {
        currentPath = "";
    }

    /**
     * Also sets recordTask to null, which is what makes the finally check in RecordTask fail after
     * a stop. Any exception from stop or release is only logged.
     */
    private void releaseRecorder() {
        try {
            recordTask = null;
            if (null != audioRecord) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeStream(BufferedOutputStream bos) {
        try {
            if (bos != null) {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void computeAmplitude(short[] buffer, int read) {
        int amplitude = 0;
        for (int i = 0; i < read; i++) {
            amplitude += Math.abs(buffer[i]);
        }
        if (read > 0) {
            this.amplitude = amplitude / read;
        }
    }

    /**
     * Loads the entire file into memory and plays it as raw PCM, with no header parsing. A failure
     * reaches the callback as the string "30900", and normal completion reports an empty string.
     */
    public void playFile2(String path) {
        Log.e("startRecordPlay", "--------------------0");
        ByteArrayOutputStream baos = null;
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            fis.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("startRecordPlay", "--------------------1");
            if (callback != null) {
                callback.onPlayStop("30900");
            }
        }
        // baos is null only when opening the file failed. A failure partway through reading leaves
        // the bytes read so far, and these are still played after the error callback.
        if (baos != null) {
            final byte[] data = baos.toByteArray();
            final int outChannelConfig = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO
                    : AudioFormat.CHANNEL_OUT_STEREO;
            // Size of each write chunk; the track's own buffer is twice this size.
            final int minBufferSize = AudioTrack.getMinBufferSize(44100, outChannelConfig, audioFormat);
            final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                    outChannelConfig, audioFormat, minBufferSize * 2, AudioTrack.MODE_STREAM);
            try {
                // Gives up and reports an error if the track failed to initialize.
                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    track.release();
                    if (callback != null) {
                        callback.onPlayStop("30900");
                    }
                    return;
                }
            } catch (Exception e) {

            }
            Thread writer = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.log("startRecordPlay=-----------0");
                        int writeIndex = 0;
                        // Loops until all data is written or the track is stopped elsewhere, for
                        // example by stopPlay2, which ends the loop at the next check.
                        while (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                            // The last chunk is shortened to what remains. For example, 10000
                            // bytes with a 4096 chunk gives writes of 4096, 4096 and 1808.
                            if (writeIndex + minBufferSize > data.length) {
                                writeIndex += track.write(data, writeIndex,
                                        data.length - writeIndex);
                            } else {
                                writeIndex += track.write(data, writeIndex,
                                        minBufferSize);
                            }
                            LogUtil.log("startRecordPlay=-----------1");
                            if (writeIndex >= data.length) {
                                break;
                            }
                        }
                        LogUtil.log("startRecordPlay=-----------2");
                        // Completion is reported from the writer thread, before the finally block
                        // stops and releases the track.
                        if (callback != null) {
                            callback.onPlayStop("");
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onPlayStop("30900");
                        }
                    } finally {
                        if (null != track) {
                            try {
                                track.stop();
                                track.release();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            try {
                // Stored before play so stopPlay2 can reach it; a later playFile2 replaces this
                // reference without stopping the earlier track.
                audioTrack = track;
                if (audioTrack != null) {
                    audioTrack.play();
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onPlayStop("30900");
                }
            }
            // The method returns right after starting the writer and does not wait for playback to
            // finish.
            writer.start();
        }
    }

    /**
     * Only a track in PLAYING state is stopped and released; otherwise it just reports onPlayStop
     * when asked. A failure reports "30900" even when needInvoked is false.
     */
    public void stopPlay2(boolean needInvoked) {
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                audioTrack.stop();
                audioTrack.release();
                if (callback != null && needInvoked) {
                    callback.onPlayStop("");
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onPlayStop("30900");
                }
            }
        } else {
            if (needInvoked) {
                if (callback != null) {
                    callback.onPlayStop("");
                }
            }
        }
    }

    /**
     * The RecordController entry points each delegate to the matching internal method.
     */
    @Override
    public void startRecord(String outputPath) {
        startRecordInternal(outputPath);
    }

    @Override
    public void stopRecord() {
        stopRecord2();
    }

    @Override
    public void playFile(String path) {
        playFile2(path);
    }

    @Override
    public void stopPlay(boolean needInvoked) {
        stopPlay2(needInvoked);
    }

    public void playRecord(String path) {
        playFile2(path);
    }

    /**
     * false stops the recording being played back.
     */
    public void setPlayEnabled(boolean enabled) {
        if (!enabled) {
            stopPlay2(false);
        }
    }

    /**
     * Stops recording and playback without sending any callback.
     */
    public void stop() {
        stopInternal(false);
        stopPlay2(false);
    }

    /**
     * With needInvoked true, onStopped and onPlayStop are both sent even if nothing was recording
     * or playing.
     */
    public void release(boolean needInvoked) {
        stopInternal(needInvoked);
        stopPlay2(needInvoked);
    }
}
