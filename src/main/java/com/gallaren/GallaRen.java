/*
 * Captures 16 kHz mono 16-bit audio in 200 ms frames, either from a caller-supplied InputStream or
 * from the device microphone, and forwards each frame to Arbitrator. Optional voice activity
 * detection can end capture after a silence timeout. The constructor builds a handler, a Recorder
 * context and a state machine, then posts MSG_START; the handler starts the machine, endpoint
 * opens the source, and the read loop alternates between initialized, which schedules a delayed
 * tick, and reading, which reads a frame and immediately posts the next tick. Entering stopped
 * closes the source and reports either the stored error or the stop reason; the stopped flag makes
 * the handler drop any later messages.
 */
package com.gallaren;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import statemachine.core.impl.api.BaseState;
import statemachine.core.impl.api.Signal;
import statemachine.core.impl.api.StateId;
import statemachine.core.impl.api.StateMachine;
import statemachine.core.impl.api.Transition;
import statemachine.core.impl.api.Transitions;
import statemachine.core.impl.api.action.StateAction;

import cn.yunzhisheng.vad.VAD;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.EventBus;
import com.g.a.a.a.a.listener.EventListener;
import com.g.a.a.a.a.listener.MessageHandler;
import com.g.a.a.a.a.listener.Session;
import com.lansalix.eval.oral.sdk.engine.util.Logger;
import com.lansalix.eval.oral.sdk.engine.util.ResponseHandler;
import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class GallaRen implements EventListener<GallaRen.Event> {

	/**
	 * Overwritten by every constructor call; the reading action reads streamInput through it.
	 */
	public static GallaRen instance;
	
	public enum Event implements Signal {
		initOk, initFail, readTick, readFail, stop
	}

	public enum State implements StateId {
		endpoint, initialized, reading, stopped
	}

	static final String TAG = "GallaRen";
	
	static final int MSG_READ_TICK = 1;
	static final int MSG_START = 2;
	
	public static int FRAME_MS = 200; // 200 ms

	/**
	 * 200 * 16000 * 2 * 1 / 1000 = 6400 bytes. It is computed once when the class loads, so
	 * changing FRAME_MS afterwards leaves this value and silenceBuffer unchanged.
	 */
	public static int FRAME_BYTES = FRAME_MS * 16000 * 2 * 1 / 1000;
	// 16k sample, 2 bytes, 1 channel
	
	Handler handler;
	StateMachine<Recorder> stateMachine;
	Recorder recorder;
	boolean streamInput;
	
	/**
	 * Set by onStop or on entering stopped; the handler then ignores messages and onEvent ignores
	 * stop.
	 */
	boolean stopped = false;
	
	VAD vad;
	/**
	 * Stays false until the VAD first reports a nonzero result, which switches the silence limit
	 * from the front timeout to the back timeout.
	 */
	boolean voiceDetected = false;

	
	private int silenceLimitMs = 2000; // 短时静音判断的静音时长(毫秒)
	private int silentFrameCount = 0; // 短时静音判断的静音帧数(10ms)
	
	@Override
	public void onEvent(Event type, HashMap<String, Object> data) {
		// Only stop is acted on; the event is handed to the recorder through post rather than
		// fired directly.
		if(!stopped && type.equals(Event.stop)){
			
			Logger.instance.i("TK", "GallaRen stop");
			recorder.post(Event.stop);
		}
	}
	/**
	 * Marks the instance stopped before closing, so ticks still queued on the handler are
	 * discarded instead of reading from a released source.
	 */
	@Override
	public void onStop() {
		Logger.instance.i(TAG, "quit GallaRen");
		stopped = true;
		recorder.close();
		if(vad != null){
			vad.a();
			vad = null;
		}
	}
	
	
	
	/**
	 * Holds the audio source and read bookkeeping and serves as the state machine's context
	 * object; error, if set, takes precedence over reason when stopped is entered.
	 */
	static class Recorder extends BaseState {
		private EventBus.StopReason reason = EventBus.StopReason.UserAction;
		Recorder() {
			super("cGallaRen");
		}

		ErrorInfo error;

		public void setReason(EventBus.StopReason reason) {
			this.reason = reason;
		}
		
		InputStream stream;

		AudioRecord audioRecord;
		int audioSessionId = -1;

		/**
		 * Counts down by one for each all-zero microphone read; the first read with any nonzero
		 * byte sets it to -1, which turns the check off for good.
		 */
		int zeroFrameCount = 5;

		/**
		 * Zero-filled padding used to complete a frame when the stream ends or the microphone
		 * returns nothing.
		 */
		static final byte[] silenceBuffer = new byte[FRAME_BYTES];

		/**
		 * Never reset, so the third non-positive microphone read over the object's lifetime
		 * throws: 3 to 2 logs, 2 to 1 logs, 1 to 0 throws.
		 */
		int retryCount = 3;

		/**
		 * Returns null on success; microphone setup failures of any kind become a Device error
		 * with code -1001. A non-null stream skips the microphone entirely.
		 */
		ErrorInfo open(InputStream voiceStream) {
			ErrorInfo ex = null;

			if (voiceStream != null) {
				this.stream = voiceStream;
			} else {
				try {
					/*
					 * AudioRecord(int audioSource, int sampleRateInHz, int
					 * channelConfig, int audioFormat, int bufferSizeInBytes)
					 */
					audioRecord = new AudioRecord(
							MediaRecorder.AudioSource.DEFAULT, 16000,
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_16BIT, 32000);
					// Polls at most twice, 50 ms apart, for the recorder to reach
					// STATE_INITIALIZED, then calls startRecording regardless of the outcome.
					for (int i = 2; audioRecord.getState() != AudioRecord.STATE_INITIALIZED
							&& i > 0; i--) {
						Thread.sleep(50);
					}
					
					audioRecord.startRecording();
					
					// Stays -1 below API 16 or if the reflective lookup fails; that failure is
					// only logged and does not fail open.
					audioSessionId = -1;
					try {
						if(audioRecord != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
							Class<?> clz = audioRecord.getClass();
							java.lang.reflect.Method method = clz.getDeclaredMethod("getAudioSessionId");
							audioSessionId = (Integer) method.invoke(audioRecord);
						}
					} catch (Exception e) {
						Logger.instance.e(TAG, "getting audio session id", e);
					}
					
				} catch (IllegalStateException e) {
					ex = new ErrorInfo(ErrorInfo.ErrorType.Device,
							-1001, e);
				} catch (Exception e) {
					ex = new ErrorInfo(ErrorInfo.ErrorType.Device,
							-1001, e);
				}
			}

			return ex;
		}

		long lastReadTime;

		/**
		 * Fills the whole frame, looping over partial reads. Returns true only when the input
		 * stream ends, after padding the rest with silence; microphone reads either fill the
		 * frame, fill it with silence, or throw ResponseHandler carrying a Device error.
		 */
		boolean readFrame(byte[] frame) throws ResponseHandler {
			int remaining = frame.length;
			int read;
			while (remaining > 0) {
				if (stream != null) {
					try {
						read = stream.read(frame, frame.length - remaining,
								remaining);
					} catch (IOException ex) {
						throw new ResponseHandler(new ErrorInfo(
								ErrorInfo.ErrorType.Device, -1002, ex));
					}
					// A 6400-byte frame that gets 4000 bytes and then a read of -1 has its last
					// 2400 bytes copied from silenceBuffer.
					if (read <= 0) {
						Logger.instance
								.i(TAG,
										"input voice stream ended with read return "
												+ read);

						System.arraycopy(silenceBuffer, 0, frame,
								frame.length - remaining, remaining);
						return true;
					}
				} else {
					try {
						read = audioRecord.read(frame, frame.length
								- remaining, remaining);
						
						// A non-positive read costs one retry; while retries remain, the frame is
						// overwritten with silence so downstream still receives a full frame.
						if (read <= 0) {
							if(retryCount > 0) retryCount--;
							if (retryCount <= 0) {
								throw new ResponseHandler(
										new ErrorInfo(
												ErrorInfo.ErrorType.Device,
												-1001,
												new RuntimeException(
														"read returns " + read)));
							}
							Logger.instance.w(TAG, "read returns " + read + " time -"
									+ retryCount);
							
							if(read == AudioRecord.ERROR_INVALID_OPERATION){
								int audioRecordState = audioRecord.getState();
								Logger.instance.w(TAG, "audio record status:" + audioRecordState);	
								int recordingState = audioRecord.getRecordingState();
								Logger.instance.w(TAG,
											"is audio recording?" + (recordingState == AudioRecord.RECORDSTATE_RECORDING));
							}
							
							System.arraycopy(silenceBuffer, 0, frame, 0,
									frame.length);
						}
						// a microphone that keeps delivering only zeros is treated as broken
						if (zeroFrameCount > 0) {
							boolean allZeroFrame = true;
							// Examines only the bytes delivered by this read, starting at the
							// current fill offset.
							for (int i = frame.length - remaining; i < frame.length
									- remaining + read; i++) {
								if (frame[i] == 0) {
									continue;
								} else {
									allZeroFrame = false;
									break;
								}
							}
							if (!allZeroFrame) {
								zeroFrameCount = -1;
							} else {
								zeroFrameCount--;

								if (zeroFrameCount == 0) {
									throw new ResponseHandler(
											new ErrorInfo(
													ErrorInfo.ErrorType.Device,
													-1001,
													new RuntimeException(
															"all zero data from microphone")));
								}
							}

						}
					} catch (ResponseHandler ex) {
						throw ex;
					} catch (Exception ex) {
						 throw new ResponseHandler(new ErrorInfo(
								ErrorInfo.ErrorType.Device,
								-1001, ex));
					}
				}
				remaining -= read;
			}
			// getRetryDelay measures from this moment.
			lastReadTime = System.currentTimeMillis();
			return false;
		}

		/**
		 * Paces ticks to roughly one per frame: a read finished 150 ms ago yields 200 - 150 - 10 =
		 * 40 ms, and anything older than 200 ms yields 0.
		 */
		int getRetryDelay() {
			long delay = (System.currentTimeMillis() - lastReadTime);
			if (delay > FRAME_MS) {
				return 0;
			}
			delay = FRAME_MS - delay - 10;
			return (int) delay;
		}

		/**
		 * Closes only the source that open selected; exceptions from close, stop and release are
		 * swallowed and the field is nulled, so a second call does nothing.
		 */
		void close() {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
				stream = null;
			} else if (audioRecord != null) {
				try {
					audioRecord.stop();
				} catch (Exception e) {
				}

				try {
					audioRecord.release();
				} catch (Exception e) {
				}

				audioRecord = null;
			}
		}
	}

	/**
	 * Everything after MSG_START runs from the session handler's messages, so the state machine
	 * only begins once that message is processed.
	 */
	public GallaRen(Session session, InputStream voiceStream, boolean streamInput) {
		Log.i(TAG, "new " + getClass().getSimpleName() + "@ t"
				+ Thread.currentThread().getId());
		instance = this;
		this.streamInput = streamInput;
		handler = session.newHandler(getClass().getSimpleName(),
				new MessageHandler() {
					@Override
					public void handleMessage(Message msg) {
						// Guards against ticks that were queued before stopped was set.
						if (stopped) {
							Logger.instance.w(TAG, "received message " + msg.what
									+ " after handler stopped");
							return;
						}

						try {
							switch (msg.what) {
								case MSG_READ_TICK: {
									recorder.fire(Event.readTick);
									break;
								}
								case MSG_START: {
									stateMachine.start(true, recorder);
									break;
								}
								default: {
									Logger.instance.e(TAG, "unknown msg " + msg.what);
									break;
								}
							}
						} catch (Exception ex) {
							// Exceptions from firing or starting are logged here and go no
							// further, so a failing tick does not schedule another one.
							Logger.instance.e(TAG, "process message " + msg.what, ex);
						}
					}
				});

		// Must exist before MSG_START is handled, since the state actions use it as their context.
		recorder = new Recorder();
		// endpoint -> initialized <-> reading; stop, init failure or read failure ends in stopped
		stateMachine = Transitions.from(State.endpoint).with(new Transition[] {
				Transitions.on(Event.initOk).to(State.initialized).with(
						Transitions.on(Event.readTick).to(State.reading).with(
								Transitions.on(Event.readTick).to(State.initialized),
								Transitions.on(Event.stop).toFinal(State.stopped),
								Transitions.on(Event.readFail).toFinal(State.stopped)),
						Transitions.on(Event.stop).toFinal(State.stopped)),
				Transitions.on(Event.initFail).toFinal(State.stopped),
				Transitions.on(Event.stop).toFinal(State.stopped) });

		stateMachine.onEnter(State.endpoint,
				new StateAction<Recorder>() {
					@Override
					public void execute(Recorder context) throws Exception {
						Logger.instance.d(TAG, "SM>>"
								+ State.endpoint.toString());
						ErrorInfo ex = context.open(voiceStream);
						if (ex != null) {
							context.error = ex;
							context.fire(Event.initFail);
						} else {
							context.fire(Event.initOk);
						}
						
						// The front timeout becomes the initial silence limit, raised to at least
						// 1000 ms; the VAD state is reset for this capture.
						if(session.getStatus().isVadEnabled()){
							vad = new VAD(session.getStatus().getVadFrontTimeout(), session.getStatus().getVadBackTimeout());
							silenceLimitMs = session.getStatus().getVadFrontTimeout();
							if(silenceLimitMs<1000){
								silenceLimitMs = 1000;
							}
							voiceDetected = false;
							silentFrameCount = 0;
						}
					}
				});

		stateMachine.onEnter(State.initialized,
				new StateAction<Recorder>() {
					@Override
					public void execute(Recorder context) throws Exception {
						Logger.instance.d(TAG, "SM>>"
								+ State.initialized.toString());
						// Only a delayed tick is posted here; the tick fires readTick, which moves
						// the machine into reading.
						handler.sendEmptyMessageDelayed(MSG_READ_TICK,
								context.getRetryDelay());
					}
				});

		stateMachine.onEnter(State.stopped,
				new StateAction<Recorder>() {
					@Override
					public void execute(Recorder context) throws Exception {
						Logger.instance.d(TAG, "SM>>"
								+ State.stopped.toString());
						stopped = true;
						context.close();
						// A read or open failure reports exGallaRenError; otherwise exGallaRenEnd
						// carries the stored reason, which defaults to UserAction.
						if (context.error != null) {
							Arbitrator.instance.onEvent(
									Arbitrator.Event.exGallaRenError, ResultMapper.toMap(
											context.error, "error"));
						} else {
							Arbitrator.instance.onEvent(
									Arbitrator.Event.exGallaRenEnd, ResultMapper.toMap(
											context.reason, "reason"));
						}
					}
				});

		stateMachine.onEnter(State.reading,
				new StateAction<Recorder>() {
					@Override
					public void execute(Recorder context) throws Exception {
						Logger.instance
								.d(TAG, "SM>>"
										+ State.reading.toString());
						try {
							byte[] frame = new byte[FRAME_BYTES];
							boolean eos = context
									.readFrame(frame);
							// Posted before the frame is processed, so the next readTick returns
							// the machine to initialized and a delayed read is scheduled unless a
							// stop or failure is fired first.
							handler.sendEmptyMessage(MSG_READ_TICK);
							
							// The frame is forwarded before the end-of-stream check, so the last,
							// silence-padded frame is still delivered; only the event type differs
							// between the two branches.
							if(GallaRen.instance.streamInput){
								HashMap<String, Object> data = ResultMapper.toMap(frame, "voiceData");
								data.put("audioSessionId", recorder.audioSessionId);
								Arbitrator.instance.onEvent(Arbitrator.Event.exOpusData, data);
								if (eos) {
									recorder
											.setReason(EventBus.StopReason.InputStreamEnd);
									context.fire(Event.stop);
									return;
								}
							}else{
								HashMap<String, Object> data = ResultMapper.toMap(frame, "voiceData");
								data.put("audioSessionId", recorder.audioSessionId);
								Arbitrator.instance.onEvent(Arbitrator.Event.exVoiceData, data);
								if (eos) {
									recorder
											.setReason(EventBus.StopReason.InputStreamEnd);
									context.fire(Event.stop);
									return;
								}
							}
							
							// Splits the frame into 320-byte chunks (160 samples, 10 ms) and feeds
							// each to the VAD, whose int result is taken as voice when nonzero;
							// silentFrameCount carries over between frames.
							if(vad != null){
							  int offset = 0;
							  while ((offset + 1) * 320 < frame.length) {
								  byte[] endPointingFrame = new byte[320]; // 10ms
								  System.arraycopy(frame, offset * 320, endPointingFrame, 0, 320); // 10ms
								  if (endPointingFrame.length == 320) {
									  int hasVoice = vad.a(endPointingFrame);
									  if (voiceDetected) { // 有效语音起始之后
										  if (hasVoice == 0) { // 静音
											  silentFrameCount++;
											  // With a 2000 ms limit, 200 consecutive silent
											  // chunks end capture with reason NoVoice.
											  if (silentFrameCount * 10 >= silenceLimitMs) {
												  // 检测到短时语音结束
												  recorder.setReason(EventBus.StopReason.NoVoice);
												  context.fire(Event.stop);
												  return;
											  }
										  } else { // 有声
											  silentFrameCount = 0;
									  	  }
									} else {
										if (hasVoice != 0){ // 有声
											voiceDetected = true;
											silentFrameCount = 0;
											
											// After the first voiced chunk the limit becomes the
											// back timeout, clamped to 20..3000 ms, so a back
											// timeout of 5000 gives 3000 ms, or 300 silent chunks.
											silenceLimitMs = session.getStatus().getVadBackTimeout();
											if(silenceLimitMs>3000){
												silenceLimitMs = 3000;
											}
											if(silenceLimitMs<20){
												silenceLimitMs = 20;
											}
										} else { // 静音
											silentFrameCount++;
											if (silentFrameCount * 10 >= silenceLimitMs) {
												recorder.setReason(EventBus.StopReason.NoVoice);
												context.fire(Event.stop);
												return;
											}
										}
								 	}
								}
								offset++;
							  }
							}
						} catch (ResponseHandler e) {
							// The error stored here makes the stopped action report
							// exGallaRenError instead of the stop reason.
							context.error = e.getError();
							context.fire(Event.readFail);
							Logger.instance.e(TAG, "reading",
									e.getError().cause);
						}
					}
				});

		handler.sendEmptyMessage(MSG_START);
	}

}
