package com.g.a.a.a.a;

import com.lorsano.engine.EventBus;

/**
 * A running evaluation as the app holds it: stop() stops and scores, cancel() cancels.
 */
public interface Evaluation {
    void stop();

    void cancel();

    /** The app's listener of an evaluation. */
    interface Listener {
        /** The speaker has stopped (end of voice). */
        void onVoiceEnd();

        /** Recorded audio. */
        void onVoiceData(Evaluation engine, byte[] buffer, int offset, int count);

        /** Encoded (Opus) audio as it is sent. */
        void onOpusData(Evaluation engine, byte[] buffer, int offset, int count);

        void onCancel();

        /** Recording has started (the audio session). */
        void onAudioSession(Evaluation engine, int audioSessionId);

        /** The url of the stored result. */
        void onResultUrl(Evaluation engine, String url);

        void onError(Evaluation engine, EvalError error, ErrorCode code);

        /** The end: the result (or an audio url when isUrl), the detail and the stop reason. */
        void onFinish(Evaluation engine, String result, boolean isUrl, String detail, StopReason reason);

        void onVolume(Evaluation engine, int volume);
    }

    /** The error code of an error. */
    final class ErrorCode {
        public final EventBus.ErrorCode code;

        public ErrorCode(EventBus.ErrorCode code) {
            this.code = code;
        }
    }

    /** Why the recording stopped. */
    final class StopReason {
        public final EventBus.StopReason reason;

        public StopReason(EventBus.StopReason reason) {
            this.reason = reason;
        }
    }
}
