/*
 * Records and scores speech through the Evaluator and Evaluation recognizer and turns its listener
 * callbacks into RecordEngineBase events. startRecording builds Evaluator settings from the
 * inherited model, voice type, coefficient and engine fields plus the cached proxy switch. It
 * keeps the returned Evaluation for stop and cancel. Captured audio flows through onVoiceData into
 * the buffer and audio listener, and the audio-session callback signals the start. onFinish
 * reports the result URL and JSON and logs timing. stopRecording drops the recognizer reference,
 * so later stop or cancel calls do nothing.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.g.a.a.a.a.Evaluation;
import com.g.a.a.a.a.Evaluator;
import com.g.a.a.a.a.EvalError;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.library.recordengine.common.RecordStats;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.StringUtils;

public class UnisoundRecordEngine extends RecordEngineBase implements Evaluation.Listener {

    /**
     * Set when stopRecording runs. onFinish logs stopTime minus this value, i.e. the time from
     * stop to finish; a stop at 1000 ms and a finish at 1800 ms log "800".
     */
    private long startTime = 0L;
    private long stopTime = 0L;

    public UnisoundRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
        engineType = "Unisound";
    }

    /**
     * 初始化录音引擎
     */
    public UnisoundRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
        engineType = "Unisound";
    }

    private Evaluation recognizer;

    private static final boolean debugEnabled = false;

    @Override
    public void onVoiceEnd() {
    }

    /**
     * 录音初始化，传参注入
     */
    @Override
    public void startRecording() {
        try {
            // 新建一个设置类
            Evaluator.Settings settings = new Evaluator.Settings(model);
            // With the cached switch on, the vocabulary id is cleared, and if ProxyConfig also has
            // the proxy enabled, requests go to the local proxy as host:port. With the switch set
            // to "close", neither setting is changed.
            if (RecordEngineHelper.isProxySwitchOn()) {
                if (ProxyConfig.getInstance().isProxyEnabled()) {
                    settings.setCustomAddress(NetConnManHelper.getLocalProxyHost() + ":" + NetConnManHelper.getLocalProxyPort());
                }
                settings.setVocabId("");
            }
            // Only the exact voice type "chinese" selects OnlineCH; other values select OnlineUS.
            if (StringUtils.equals(voiceType, "chinese")) {
                settings.setChannel(com.g.a.a.a.a.e.EvalChannel.OnlineCH);
            } else {
                settings.setChannel(com.g.a.a.a.a.e.EvalChannel.OnlineUS);
            }
            settings.setScoreScale(voiceCoefficient);
            settings.setVadBackTimeout(1500);
            settings.setEngine(voiceEngine);
            recognizer = Evaluator.start(context, settings, this);
        } catch (IllegalArgumentException e) {
            // Invalid settings are reported as -3004, and any other failure as -201 with the
            // exception text logged. In both cases recognizer keeps its previous value, because
            // the assignment comes last.
            onRecordError("", RecordEventType.RecordError, -3004);
        } catch (Exception e) {
            onRecordError("", RecordEventType.RecordError, -201);
            RecordStats.logEvent("recording_component", "op_record_error", e.toString());
        }
    }

    /**
     * 录音取消
     */
    @Override
    public void cancelRecording() {
        // Cancel keeps the reference, so a later stop still reaches the recognizer.
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    /**
     * 录音停止
     */
    @Override
    public void stopRecording() {
        if (recognizer != null) {
            recognizer.stop();
            // Clearing the reference turns repeated stop and cancel calls into no-ops.
            recognizer = null;

            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 释放录音引擎
     */
    @Override
    public void releaseRecording() {
        // Only drops the reference; the recognizer itself is not stopped here.
        if (recognizer != null) {
            recognizer = null;
        }
    }

    @Override
    public void onVoiceData(Evaluation engine, byte[] buffer, int offset, int count) {
        try {
            // Raw audio is appended to the buffer when one exists and also forwarded to
            // audioListener. Running out of memory drops the chunk and logs an event.
            if (this.buffer != null) {
                this.buffer.write(buffer, offset, count);
            }
            if (audioListener != null) {
                audioListener.onBuffer(buffer, offset, count);
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            RecordStats.logEvent("recording_component", "op_record_memory_error");
        }
    }

    @Override
    public void onOpusData(Evaluation engine, byte[] buffer, int offset, int length) {
    }

    @Override
    public void onCancel() {
        notifyCancel();
    }

    @Override
    public void onAudioSession(Evaluation engine, int audioSessionId) {
        // The recording is announced as begun, with an empty id, when the audio session id
        // arrives.
        onRecordBegin("");
    }

    @Override
    public void onResultUrl(Evaluation engine, String partial) {

    }

    @Override
    public void onError(Evaluation engine, EvalError data, Evaluation.ErrorCode code) {
        // Recognizer errors are reported with the engine's own number, unchanged.
        onRecordError("", RecordEventType.RecordError, data.number);
    }

    @Override
    public void onFinish(Evaluation engine, String result, boolean opusUpload, String voiceURI, Evaluation.StopReason reason) {
        // The stop is reported before the timing is logged.
        onRecordStop("", voiceURI, result, RecordEventType.RecordStop);
        stopTime = System.currentTimeMillis();
        RecordStats.logEvent("", "recording_type", "stream_recording", String.valueOf(stopTime - startTime),
                StringUtils.isEmpty(voiceType) ? "CHINESE" : "ENGLISH");
    }

    @Override
    public void onVolume(Evaluation engine, int volume) {
        // This resolves to the inherited one-argument onVolume, not back into this two-argument
        // override.
        onVolume(volume);
    }
}
