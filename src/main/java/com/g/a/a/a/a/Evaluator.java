package com.g.a.a.a.a;

import android.content.Context;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.EventBus;
import com.lorsano.engine.SpeechConfig;

/**
 * Starts an evaluation for the app: its settings become the engine's Settings2 and the engine's
 * callbacks go to the app's listener.
 */
public class Evaluator {

    /** The app's evaluation settings. */
    public static class Settings {
        final SpeechConfig.Settings2 settings;

        /** mode: the service type, which is also the session's parameters. */
        public Settings(String mode) {
            settings = new SpeechConfig.Settings2((String) null);
            settings.setServiceType(mode);
            settings.setParams(mode);
            settings.setText(""); // the http engine measures the text; none set is empty
        }

        public void setChannel(com.g.a.a.a.a.e.EvalChannel channel) {
            settings.setEvalMode(channel.channel);
        }

        public void setScoreScale(float coefficient) {
            settings.setScoreScale(coefficient);
        }

        public void setVocabId(String vocabId) {
            settings.setVocabId(vocabId);
        }

        /** An http address to send the audio to instead of the default servers. */
        public void setCustomAddress(String address) {
            settings.setCustomAddress(address);
        }

        /** Silence (ms) after speech that ends the recording. */
        public void setVadBackTimeout(int millis) {
            settings.setVadBackTimeout(millis);
        }

        /** The reference text to evaluate against. */
        public void setText(String text) {
            settings.setText(text);
        }

        /** Whether the offline scorer races the online one. */
        public void setOfflineEnabled(boolean enabled) {
            settings.setOfflineEnabled(enabled);
        }

        public void setEngine(String engine) {
            settings.setEngine(engine);
        }
    }

    public static Evaluation start(Context context, Settings settings, final Evaluation.Listener listener) {
        final EventBus[] bus = new EventBus[1];
        final Evaluation session = new Evaluation() {
            @Override
            public void stop() {
                bus[0].stop2();
            }

            @Override
            public void cancel() {
                bus[0].cancel();
            }
        };
        bus[0] = SpeechConfig.create(context, settings.settings, new EventBus.State() {
            public void onStart() {
            }

            public void onEnd(EventBus eventBus, String basicinfom, boolean over, String details, EventBus.StopReason reason) {
                listener.onFinish(session, basicinfom, over, details, new Evaluation.StopReason(reason));
            }

            public void onAudioData(EventBus eventBus, byte[] data, int sampleRate, int channel) {
            }

            public void onCancel() {
                listener.onCancel();
            }

            public void onVolumeChange(EventBus eventBus, int vol) {
                listener.onVolume(session, vol);
            }

            public void onAudioRecorded(EventBus eventBus, byte[] data, int sampleRate, int channel) {
            }

            public void onRecordProgress(EventBus eventBus, int volume) {
            }

            public void onError(EventBus eventBus, ErrorInfo error, EventBus.ErrorCode errorCode) {
                listener.onError(session, new EvalError(error), new Evaluation.ErrorCode(errorCode));
            }

            public void onResult(EventBus status, String basicinfo) {
            }

            public void onVoiceEnd() {
                listener.onVoiceEnd();
            }

            public void onVoiceData(EventBus eventBus, byte[] data, int offset, int length) {
                listener.onVoiceData(session, data, offset, length);
            }

            public void onOpusData(EventBus eventBus, byte[] data, int offset, int length) {
                listener.onOpusData(session, data, offset, length);
            }

            public void onAudioSession(EventBus eventBus, int audioSessionId) {
                listener.onAudioSession(session, audioSessionId);
            }

            public void onVolume(EventBus eventBus, int volume) {
                listener.onVolume(session, volume);
            }

            public void onResultUrl(EventBus eventBus, String url) {
                listener.onResultUrl(session, url);
            }

            public void onFinish(EventBus eventBus, String result, boolean isUrl, String detail, EventBus.StopReason reason) {
                listener.onFinish(session, result, isUrl, detail, new Evaluation.StopReason(reason));
            }
        });
        return session;
    }
}
