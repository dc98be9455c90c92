/*
 * Wraps a native audio player that is loaded from the "smp" library. The first constructor in the
 * process asks the device for its output sample rate and buffer size. The values are cached in
 * static fields, and each instance creates its own native object from them. Public methods forward
 * to native calls. For start, pause, stop and seekTo, a nonzero status code is turned into
 * IllegalStateException. Completion and error notifications are posted to the main thread before
 * the registered listener is called.
 */
package com.sybelio.audio.mediaplayer.superpowered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.utils.ApplicationContextHolder;

import java.io.File;

public class SuperpoweredMediaPlayer {

	private static final int RETURN_CODE_SUCCESS = 0;
	private static final int RETURN_CODE_ILLEGAL_STATE = 1;

	/**
	 * Cached for the whole process, not per instance. The value -1 means "not yet measured", so
	 * only the first constructor queries the audio system and later players reuse the same values.
	 */
	private static int SAMPLE_RATE = -1, BUFFER_SIZE = -1;

	static {
		// Loaded in the static initializer, so the native methods below are bound before any
		// constructor calls createObjectNative.
		System.loadLibrary("smp");
	}

	/**
	 * Handle returned by createObjectNative. The value -1 means released, which lets release call
	 * releaseNative at most once per instance.
	 */
	private long objectID = -1;

	private OnCompletionListener onCompletionListener;
	private OnErrorListener onErrorListener;

	/**
	 * Bound to the main looper when the player is constructed, so anything posted through it runs
	 * on the main thread whichever thread posts it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@SuppressLint("NewApi")
	public SuperpoweredMediaPlayer() {
		if (SAMPLE_RATE == -1 || BUFFER_SIZE == -1) {
			// The output-rate and frames-per-buffer properties are only queried on API 17 and up.
			// Older devices get 44100 Hz and 512 frames directly.
			if (Build.VERSION.SDK_INT >= 17) {
				AudioManager audioManager = (AudioManager) ApplicationContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
				try {
					// getProperty may return null or non-numeric text, in which case parseInt
					// throws and the catch substitutes 44100. Each value falls back on its own, so
					// a device may report its real rate together with the default buffer size.
					SAMPLE_RATE = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
				} catch (Exception e) {
					SAMPLE_RATE = 44100;
				}

				try {
					BUFFER_SIZE = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
				} catch (Exception e) {
					BUFFER_SIZE = 512;
				}
			} else {
				SAMPLE_RATE = 44100;
				BUFFER_SIZE = 512;
			}
		}
		objectID = createObjectNative(SAMPLE_RATE, BUFFER_SIZE);
	}

	public int getCurrentPosition() {
		return getCurrentPositionNative();
	}

	public int getDuration() {
		return getDurationNative();
	}

	public boolean isPlaying() {
		return isPlayingNative();
	}

	public void setTempo(float tempo) {
		setTempoNative(tempo);
	}
	
	/**
	 * 设置播放音量
	 */
	public void setVolume(float volume) {
		setVolumeNative(volume);
	}

	public void setLooping(boolean looping) {
		setLoopingNative(looping);
	}

	/**
	 * Any nonzero status from the native call becomes IllegalStateException, not only
	 * RETURN_CODE_ILLEGAL_STATE. stop, pause and start follow the same rule.
	 */
	public void seekTo(int position) throws IllegalStateException {
		int result = seekToNative(position);
		if (result != RETURN_CODE_SUCCESS) {
			throw new IllegalStateException("SuperpoweredMediaPlayer_seekTo_IllegalState");
		}
	}

	public void reset() {
		resetNative();
	}

	public void stop() throws IllegalStateException {
		int result = stopNative();
		if (result != RETURN_CODE_SUCCESS) {
			throw new IllegalStateException("SuperpoweredMediaPlayer_stop_IllegalState");
		}
	}

	public void pause() throws IllegalStateException {
		int result = pauseNative();
		if (result != RETURN_CODE_SUCCESS) {
			throw new IllegalStateException("SuperpoweredMediaPlayer_pause_IllegalState");
		}
	}

	public void start() throws IllegalStateException {
		int result = startNative();
		if (result != RETURN_CODE_SUCCESS) {
			throw new IllegalStateException("SuperpoweredMediaPlayer_start_IllegalState");
		}
	}

	public void prepare() {
		prepareNative();
	}

	/**
	 * A null file is ignored, with no error and no native call.
	 */
	public void setDataSource(File file, int startOffset, int length) {
		if (file != null) {
			setDataSourceNative(file.getAbsolutePath(), startOffset, length);
		}
	}

	public void setDataSource(File file) {
		// Delegates with -1 as both offset and length, the values used when no sub-range of the
		// file is given.
		setDataSource(file, -1, -1);
	}

	/**
	 * After the first call objectID is -1, so further calls do nothing.
	 */
	public void release() {
		if (objectID != -1) {
			releaseNative();
			objectID = -1;
		}
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		onErrorListener = listener;
	}

	/**
	 * Posts the notification to the main thread so the listener runs there. If no listener is set,
	 * nothing is posted.
	 */
	private void onCompletion() {
		if (onCompletionListener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					onCompletionListener.onCompletion(SuperpoweredMediaPlayer.this);
				}
			});
		}
	}

	/**
	 * Same main-thread hand-off as onCompletion, but for the error listener.
	 */
	private void onError() {
		if (onErrorListener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					onErrorListener.onError(SuperpoweredMediaPlayer.this);
				}
			});
		}
	}

	public static interface OnCompletionListener {
		public void onCompletion(SuperpoweredMediaPlayer player);
	}

	public static interface OnErrorListener {
		public void onError(SuperpoweredMediaPlayer player);
	}

	/**
	 * Creates the native player for the given output rate and buffer size. It returns the handle
	 * that is stored in objectID.
	 */
	private final native long createObjectNative(int sampleRate, int bufferSize);

	private final native int getCurrentPositionNative();

	private final native int getDurationNative();

	private final native boolean isPlayingNative();

	private final native void setTempoNative(float tempo);
	
	private final native void setVolumeNative(float volume);

	private final native void setLoopingNative(boolean looping);

	private final native int seekToNative(int seekTimeMillis);

	private final native void resetNative();

	private final native int stopNative();

	private final native int pauseNative();

	private final native int startNative();

	private final native void prepareNative();

	/**
	 * @param offset 为文件偏移量,length为文件大小
	 */
	private final native void setDataSourceNative(String tempFilePath, int offset, int length);

	private final native void releaseNative();
}
