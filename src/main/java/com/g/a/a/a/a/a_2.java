package com.g.a.a.a.a;

import com.lorsano.engine.EventBus;

/**
 * A running evaluation as the app holds it: a() stops and scores, b() cancels.
 */
public interface a_2 {
    void a();

    void b();

    /** The app's listener of an evaluation. */
    interface b_2 {
        /** The speaker has stopped (end of voice). */
        void a();

        /** Recorded audio. */
        void a(a_2 engine, byte[] buffer, int offset, int count);

        /** Encoded (Opus) audio as it is sent. */
        void b(a_2 engine, byte[] buffer, int offset, int count);

        void onCancel();

        /** Recording has started (the audio session). */
        void a(a_2 engine, int engineState);

        /** The url of the stored result. */
        void a(a_2 engine, String url);

        void a(a_2 engine, EvalError error, c_2 code);

        /** The end: the result (or an audio url when isUrl), the detail and the stop reason. */
        void a(a_2 engine, String result, boolean isUrl, String detail, a_3 reason);

        void b(a_2 engine, int volume);
    }

    /** The error code of an error. */
    final class c_2 {
        public final EventBus.ErrorCode a;

        public c_2(EventBus.ErrorCode code) {
            this.a = code;
        }
    }

    /** Why the recording stopped. */
    final class a_3 {
        public final EventBus.StopReason a;

        public a_3(EventBus.StopReason reason) {
            this.a = reason;
        }
    }
}
