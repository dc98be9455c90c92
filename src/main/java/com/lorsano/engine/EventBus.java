/*
 * Defines the callback contract of an evaluation session. State receives lifecycle, audio, volume,
 * result and error events, StopReason says why recording ended, and ErrorCode maps outcomes to
 * integers. stop2 and cancel are the control calls, which EvalSessionImpl delivers to its worker
 * thread as events.
 */
package com.lorsano.engine;

public interface EventBus {
	public enum StopReason {
		UserAction,
		NoVoice,
		VoiceEnd,
		InputStreamEnd,
	}

	public enum ErrorCode {
		/**
		 * NOERROR is 0. Most errors are negative, but WRONG_MODEL (2) and CANNT_WRITE_DIR (1) are
		 * positive, so the sign alone does not mark an error.
		 */
		NOERROR(0), WRONG_MODEL(2), UNKNOWN(-1), WRONG_STATE(-2), WRONG_REFERENCE(
				-3), WRONG_DATA(-4), OUT_OF_MEMORY(-5), OUT_OF_VOC(-6), TEXT_TOO_LONG(
				-7), TEXT_EMPTY(-8), EXPIR(-9), CANNT_WRITE_DIR(1), TIMEOUT(
				-100);

		private int code;

		ErrorCode(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * EvalSessionImpl can call onError from a freshly started thread, so implementations may be
	 * invoked off the main thread.
	 */
	public interface State {
		public void onStart();
		public void onEnd(EventBus eventBus, String basicinfom, boolean over, String details, StopReason reason);
		public void onAudioData(EventBus eventBus, byte[] data, int sampleRate, int channel);
		public void onCancel();
		public void onVolumeChange(EventBus eventBus, int vol);
		public void onAudioRecorded(EventBus eventBus, byte[] data, int sampleRate, int channel);
		public void onRecordProgress(EventBus eventBus, int volume);
		public void onError(EventBus eventBus, ErrorInfo error, ErrorCode errorCode);
		public void onResult(EventBus status, String basicinfo);
		public void onVoiceEnd();
		public void onVoiceData(EventBus eventBus, byte[] data, int offset, int length);
		public void onOpusData(EventBus eventBus, byte[] data, int offset, int length);
		public void onAudioSession(EventBus eventBus, int audioSessionId);
		public void onVolume(EventBus eventBus, int volume);
		public void onResultUrl(EventBus eventBus, String url);
		public void onFinish(EventBus eventBus, String result, boolean isUrl, String detail, StopReason reason);
	}

	public void stop2();

	public void cancel();

	public String getVersion();
}
