/*
 * Drives a VoiceEngine created by VoiceEngineFactory and adapts its callbacks to the
 * RecordEngineBase reporting methods. initEngine runs in both constructors and creates the engine.
 * startRecording then pushes the recording settings to it as string parameters and starts it with
 * this object as the listener. The engine reports back through the volume, buffer, begin, cancel,
 * error and result callbacks. These forward captured audio to the buffer and audio listener, and
 * they turn results and error codes into record events. Subclasses change the type and parameters
 * by overriding initEngine.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sybelio.library.engine.OpusRecordEngine;
import com.sybelio.library.engine.VoiceEngine;
import com.sybelio.library.engine.VoiceEngineFactory;
import com.sybelio.library.engine.VoiceEngineListener;
import com.sybelio.library.engine.util.EngineUtil;
import com.sybelio.library.recordengine.common.RecordConstants;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.utils.JsonUtils;

import org.json.JSONObject;

public class SelfRecordEngine extends RecordEngineBase implements VoiceEngineListener {

    protected VoiceEngine engine = null;

    /**
     * Called from the constructors, so a subclass override runs before that subclass's own field
     * initialisers and can rely only on inherited state. The overrides here call super first, so
     * the engine exists before they set their parameters.
     */
    protected void initEngine() {
        engineType = "Self";

        engine = VoiceEngineFactory.createEngine(context);
        engine.setParameter("voiceAppKey", "");
    }

    public SelfRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
        initEngine();
    }

    public SelfRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
        initEngine();
    }

    /**
     * 准备录音，传参定制
     */
    @Override
    protected void startRecording() {
        // Every value is sent as a string; the coefficient is converted by concatenation, e.g.
        // 1.0f becomes "1.0".
        engine.setParameter("voiceCoefficient", "" + voiceCoefficient);
        engine.setParameter("voiceMode", voiceEngine);
        engine.setParameter("voiceType", voiceType);
        // If preparing an optional parameter throws, the error is only printed, and the engine
        // still starts with whatever was set before the failure.
        try {
            String expandJson;
            if (null != expand) {
                expandJson = JsonUtils.getGson().toJson(expand);
                engine.setParameter("voiceExpand", expandJson);
            }

            engine.setParameter("voiceOutPcm", "" + voiceOutSidePcm);

            if (null != voiceRecordFormat) {
                // A non-blank key from the record format replaces the key set in initEngine.
                if (!EngineUtil.isBlank(voiceRecordFormat.appKey)) {
                    engine.setParameter("voiceAppKey", voiceRecordFormat.appKey);
                }

                // Example: 2 channels sends "12", while 1, or 0 when the field was never set,
                // sends "16". The sample rate goes as decimal text, e.g. 16000 becomes "16000".
                engine.setParameter("voiceChannel", voiceRecordFormat.channels == 2 ? "12" : "16");
                engine.setParameter("voiceSample", "" + voiceRecordFormat.sampleRate);
            }

            // Self and Self_Mix request voiceOnlyHttp here; Self_AI and Self_YQ reach this point
            // without it.
            if (engineType == "Self" || engineType == "Self_Mix") {
                engine.setParameter("voiceOnlyHttp", "true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        engine.start(content, this);
    }

    @Override
    public void releaseRecording() {
        engine.release();
    }

    @Override
    public void stopRecording() {
        engine.stop();
    }

    @Override
    public void cancelRecording() {
        engine.cancel();
    }

    @Override
    public void onVolumeChanged(int volume) {
        onVolume(volume);
    }

    @Override
    public void onBufferData(byte[] buffer) {
        try {
            // If outside PCM is enabled on an OpusRecordEngine, the chunk goes to that engine and
            // is neither buffered nor passed to audioListener. Otherwise it is appended to the
            // buffer when one exists and then forwarded to audioListener.
            if (voiceOutSidePcm && engine instanceof OpusRecordEngine) {
                ((OpusRecordEngine) engine).onPcmData(buffer, 0, buffer.length);
            } else {
                if (this.buffer != null) {
                    this.buffer.write(buffer, 0, buffer.length);
                }
                if (audioListener != null) {
                    audioListener.onBuffer(buffer, 0, buffer.length);
                }
            }
        } catch (OutOfMemoryError ex) {
            // Running out of memory drops this chunk instead of crashing the engine callback.
            ex.printStackTrace();
        }
    }

    /**
     * 录音开始
     */
    @Override
    public void onRecordBegin() {
        // The engine supplies no id, so an empty one is reported.
        onRecordBegin("");
    }

    /**
     * 录音结束
     */
    @Override
    public void onRecordEnd() {

    }

    /**
     * 录音被取消
     */
    @Override
    public void onCancel() {
        notifyCancel();
    }

    @Override
    public void onError(int engineErrorCode) {
        // Codes listed in errorCodeMap are translated, and the translated code is used for both
        // the message lookup and the report; unlisted codes pass through unchanged. Example: an
        // engine code mapped to 30402 is reported as 30402 with the message stored for 30402.
        Integer errCode = RecordConstants.errorCodeMap.get(engineErrorCode);
        String errorMessage;
        if (errCode != null) {
            engineErrorCode = errCode;
            errorMessage = RecordConstants.errorMessages.get(engineErrorCode);
            // A missing or blank message becomes an empty string.
            if (EngineUtil.isBlank(errorMessage)) {
                errorMessage = "";
            }
        } else {
            errorMessage = RecordConstants.errorMessages.get(engineErrorCode);
            if (EngineUtil.isBlank(errorMessage)) {
                errorMessage = "";
            }
        }

        // The message goes in the id argument of onRecordError.
        onRecordError(errorMessage, RecordEventType.RecordError, engineErrorCode);
    }

    /**
     * 录音结果
     */
    @Override
    public void onResults(String result) {
        try {
            // No sentence id is available, so an empty one is reported.
            String sentenceId = "";
            JSONObject jsonObject = new JSONObject(result);
            // optString returns an empty string when voiceURI is absent, so a result without a URL
            // still stops the recording.
            String voiceUrl = jsonObject.optString("voiceURI");
            onRecordStop(sentenceId, voiceUrl, result, RecordEventType.RecordStop);
        } catch (Exception e) {
            // Malformed JSON is only printed, and onRecordStop is not called for it.
            e.printStackTrace();
        }
    }

}
