/*
 * Unisound engine that also keeps the encoded opus stream of each recording and, when the
 * recognizer reports an error, sends that stream for scoring instead. startRecording opens a fresh
 * buffer, and onOpusData fills it. On an error not accepted by isIgnoredError, the buffer is
 * uploaded through RecordEngineHelper.uploadAudio with this object as the callback. The upload's
 * onResults or onError then reports the outcome and closes the buffer.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.g.a.a.a.a.Evaluation;
import com.g.a.a.a.a.EvalError;
import com.sybelio.library.engine.EngineCallback;
import com.sybelio.library.recordengine.common.RecordEventType;

import java.io.ByteArrayOutputStream;

public class UnisoundMixRecordEngine extends UnisoundRecordEngine implements EngineCallback {

    private ByteArrayOutputStream audioBuffer;

    public UnisoundMixRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
        engineType = "Unisound_Mix";
    }

    public UnisoundMixRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
        engineType = "Unisound_Mix";
    }

    @Override
    public void startRecording() {
        super.startRecording();
        // Replacing the buffer on each start keeps audio from an earlier recording out of the next
        // upload.
        audioBuffer = new ByteArrayOutputStream();
    }

    @Override
    public void onError(Evaluation engine, EvalError data, Evaluation.ErrorCode code) {
        // An error accepted by isIgnoredError is reported directly. For any such code other than
        // -1001, it also switches the shared engine type to Self_Mix, so later recorders built
        // without a server type use the Self engine.
        if (isIgnoredError(data.number)) {
            if (data.number != -1001) {
                RecordEngineHelper.engineType = "Self_Mix";
            }

            onRecordError("", RecordEventType.RecordError, data.number);
        } else {
            // Otherwise the opus collected so far is sent for scoring, and the outcome arrives
            // through the EngineCallback methods below. If the buffer has already been closed,
            // error 30402 is reported instead.
            if (audioBuffer != null) {
                RecordEngineHelper.uploadAudio(context, audioBuffer.toByteArray(), model, voiceEngine,
                                               voiceCoefficient, voiceType, expand, this);
            } else {
                onRecordError("生成的opus文件为空!", RecordEventType.RecordError, 30402);
            }
        }
    }

    @Override
    public void onRecordError(
            String id, RecordEventType event, int errorCode) {
        super.onRecordError(id, event, errorCode);
    }

    @Override
    public void onOpusData(Evaluation engine, byte[] buffer, int offset, int count) {
        try {
            if (audioBuffer != null) {
                // Data that arrives after closeStream finds a null buffer and is dropped.
                audioBuffer.write(buffer, offset, count);
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResults(String voiceUrl, String result) {
        // Upload succeeded: report the stop, then release the buffer.
        onRecordStop("", voiceUrl, result, RecordEventType.RecordStop);
        closeStream();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Upload failed: the server message goes in the id argument, then the buffer is released.
        onRecordError(errorMsg, RecordEventType.RecordError, errorCode);
        closeStream();
    }

    public boolean isIgnoredError(int errorCode) {
        int ignoredErrors[] = {};
        boolean ignoredError = false;
        for (int errCode : ignoredErrors) {
            if (errorCode == errCode) {
                ignoredError = true;
                break;
            }
        }

        return ignoredError;
    }

    private void closeStream() {
        // The finally block nulls the buffer even if close throws; the null checks in onOpusData
        // and onError depend on this.
        try {
            if (audioBuffer != null) {
                audioBuffer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            audioBuffer = null;
        }
    }
}
