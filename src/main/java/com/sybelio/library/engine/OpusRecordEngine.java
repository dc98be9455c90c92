package com.sybelio.library.engine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.library.engine.voice.VoiceScoreRequest;
import com.sybelio.library.engine.voice.VoiceScoreUploader;
import com.sybelio.library.recordengine.util.VolumeUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own voice engine: records 16-bit PCM from the microphone, reports volume and data,
 * and on stop uploads the audio with the text for scoring. With "voiceOutPcm" the caller feeds
 * the PCM through onPcmData instead of the engine handing it out.
 */
public class OpusRecordEngine implements VoiceEngine, EngineCallback {

    private static final int ERROR_RECORD = 1;
    private static final int ERROR_PERMISSION = 2;

    private final Context context;
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean recording = false;
    private volatile boolean cancelled = false;
    private VoiceEngineListener listener;
    private String text;
    private ByteArrayOutputStream pcm;

    public OpusRecordEngine(Context context) {
        this.context = context;
    }

    @Override
    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    @Override
    public void start(String text, VoiceEngineListener listener) {
        if (recording) {
            return;
        }
        this.text = text;
        this.listener = listener;
        this.pcm = new ByteArrayOutputStream();
        recording = true;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "voice-engine").start();
    }

    private int sampleRate() {
        try {
            return Integer.parseInt(parameters.get("voiceSample"));
        } catch (Exception e) {
            return 16000;
        }
    }

    private void record() {
        int rate = sampleRate();
        int channel = "12".equals(parameters.get("voiceChannel")) ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int size = AudioRecord.getMinBufferSize(rate, channel, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channel, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048) * 2);
            recorder.startRecording();
        } catch (Exception e) {
            recording = false;
            post(ERROR_PERMISSION, null);
            return;
        }
        post(-1, "begin");
        byte[] buffer = new byte[Math.max(size, 2048)];
        boolean outPcm = "true".equals(parameters.get("voiceOutPcm"));
        while (recording) {
            int read = recorder.read(buffer, 0, buffer.length);
            if (read < 0) {
                recording = false;
                recorder.release();
                post(ERROR_RECORD, null);
                return;
            }
            if (read > 0) {
                byte[] data = new byte[read];
                System.arraycopy(buffer, 0, data, 0, read);
                if (!outPcm) {
                    pcm.write(data, 0, read);
                }
                final int volume = VolumeUtil.calculateVolume(data, read);
                final byte[] chunk = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVolumeChanged(volume);
                            listener.onBufferData(chunk);
                        }
                    }
                });
            }
        }
        recorder.stop();
        recorder.release();
        post(-1, cancelled ? "cancel" : "end");
        if (!cancelled) {
            upload();
        }
    }

    /** PCM handed in by the caller (with "voiceOutPcm"). */
    public void onPcmData(byte[] buffer, int offset, int count) {
        if (pcm != null) {
            pcm.write(buffer, offset, count);
        }
    }

    private void upload() {
        VoiceScoreRequest request = new VoiceScoreRequest();
        request.setType("AUDIO");
        request.setSize(pcm.size());
        request.setText(text);
        request.setModel(parameters.get("voiceMode"));
        request.setVoiceCoefficient(parameters.get("voiceCoefficient"));
        request.setVoiceType(parameters.get("voiceType"));
        request.setExpand(parameters.get("voiceExpand"));
        VoiceScoreUploader.uploadVoice(context, request, pcm.toByteArray(), text, this);
    }

    private void post(final int error, final String event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error > 0) {
                    listener.onError(error);
                } else if ("begin".equals(event)) {
                    listener.onRecordBegin();
                } else if ("end".equals(event)) {
                    listener.onRecordEnd();
                } else if ("cancel".equals(event)) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void stop() {
        recording = false;
    }

    @Override
    public void cancel() {
        cancelled = true;
        recording = false;
    }

    @Override
    public void release() {
        cancel();
        listener = null;
    }

    @Override
    public void onResults(String voiceUrl, String result) {
        if (listener != null) {
            listener.onResults(result);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }
}
