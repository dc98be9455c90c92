/*
 * Manages an AAC-LC MediaCodec encoder and a MediaMuxer that writes to an output path, set up for
 * a PCM source file. Callers set the listener, the source and output paths and a state, then call
 * start. States 2 and 3 launch a worker thread; other states only fire onStart. The worker checks
 * the source, prepares the encoder, opens the source past a 44-byte header, stops the encoder and
 * reports onFinish with the output path. Errors go to the listener as MixErrorCode pairs, or are
 * thrown when no listener is set, so setListener should come before the setters.
 */
package com.sybelio.mix.library.wavconvert;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import com.sybelio.mix.library.error.MixErrorCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class PCMEncoder {
	private static final String TAG = "PCMEncoder";

	public static final int SAMPLE_RATE = 44100;

	private static final int BUFFER_SIZE = 2048;
	private static final int TIMEOUT_US = 5000;

	/**
	 * MIME type used both to describe the format and to choose the encoder.
	 */
	private static final String MIME_TYPE = "audio/mp4a-latm";

	private String sourcePath;
	private String outputPath;

	private int sampleRate;
	private int bitrate;
	private int channelCount;
	private double timeOffset;
	/**
	 * Only the values 2 and 3 make start launch the worker.
	 */
	private int state;
	private boolean enabled;
	private int frameIndex;
	private long sourceSize;
	private int unusedCount;

	private MediaMuxer muxer;
	private MediaFormat format;
	private MediaCodec codec;
	private ByteBuffer[] inputBuffers;
	private ByteBuffer[] outputBuffers;
	private MediaCodec.BufferInfo bufferInfo;
	private PCMListener listener;
	private Context context;

	/**
	 * Only stores settings; nothing is opened until prepareEncoder runs.
	 */
	public PCMEncoder(final int bitrate, final int sampleRate,
			final int channelCount, Context context) {
		this.bitrate = bitrate;
		this.sampleRate = sampleRate;
		this.channelCount = channelCount;
		this.context = context;
	}

	/**
	 * Only an existing file is accepted. Otherwise sourcePath keeps its previous value (null at
	 * first), and errorCodeOne goes to the listener if one is set.
	 */
	public void setSource(String filePath) {
		try {
			File file = new File(filePath);
			if (file.exists()) {
				this.sourcePath = filePath;
				sourceSize = file.getTotalSpace();
			} else {
				if (listener != null)
					listener.onError(MixErrorCode.errorCodeOne,
							MixErrorCode.fileNotExists);
			}
		} catch (Exception e) {
			if (listener != null)
				listener.onError(MixErrorCode.errorCodeMinusOne,
						e.getMessage());
		}
	}

	/**
	 * Deletes any existing file, then creates an empty one; the path is kept only if creation
	 * succeeds. With no listener, every failure is silent, because the thrown createFileFailed is
	 * caught by this method's own catch, which does nothing when listener is null.
	 */
	public void setOutputPath(String filePath) {
		try {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
			boolean flag = file.createNewFile();
			if (flag) {
				this.outputPath = filePath;
			} else {
				if (listener != null)
					listener.onError(MixErrorCode.errorCodeTwo,
							MixErrorCode.createFileFailed);
				else
					throw new Exception(MixErrorCode.createFileFailed);
			}
		} catch (Exception e) {
			if (listener != null)
				listener.onError(MixErrorCode.errorCodeMinusOne,
						e.getMessage());
		}

	}

	public void setState(int state) {
		this.state = state;
	}

	public void setListener(PCMListener listener) {
		this.listener = listener;
	}

	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	/**
	 * onStart is sent before the state check, so states other than 2 and 3 produce onStart and no
	 * further events.
	 */
	public void start() {
		if (listener != null)
			listener.onStart();
		switch (state) {
		case 2:
		case 3:
			new Thread(createWorker()).start();
			break;
		}
	}

	private void reset() {

	}

	private Runnable createWorker() {
		return new Runnable() {
			@Override
			public void run() {
				// Without a listener, a missing source throws. With a listener it is reported and
				// the run ends.
				if (sourcePath == null) {
					if (listener == null) {
						throw new IllegalArgumentException(
								MixErrorCode.fileNotExists);
					} else {
						listener.onError(MixErrorCode.errorCodeOne,
								MixErrorCode.fileNotExists);
						return;
					}
				}

				FileInputStream fin;

				try {
					prepareEncoder();

					// Opening the source, and skipping its header, are the IOException sources the
					// catch below handles.
					fin = new FileInputStream(new File(sourcePath));

					// skip the 44-byte WAV header
					fin.skip(44);

					// Must follow prepareEncoder, since it uses the codec and muxer fields that
					// prepareEncoder created.
					stopEncoder();
					if (listener != null)
						listener.onFinish(outputPath);
				} catch (IOException e) {
					Log.e(TAG, "Cannot create FileInputStream", e);
					if (listener != null)
						listener.onError(MixErrorCode.errorCodeMinusOne,
								e.getMessage());
				}
			}
		};
	}

	/**
	 * Configures AAC-LC at the constructor's sample rate, channel count and bit rate, starts the
	 * codec, caches its buffer arrays and opens the muxer. A null outputPath throws when there is
	 * no listener; with a listener, the error is reported and setup carries on. The annotation
	 * marks API 18, the level that introduced MediaMuxer.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void prepareEncoder() {
		if (outputPath == null) {
			if (listener == null) {
				throw new IllegalArgumentException(MixErrorCode.fileNotExists);
			} else {
				listener.onError(MixErrorCode.errorCodeOne,
						MixErrorCode.fileNotExists);
			}
		}

		try {
			format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate,
					channelCount);

			format.setInteger(MediaFormat.KEY_AAC_PROFILE,
					MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
			codec = MediaCodec.createEncoderByType(MIME_TYPE);
			codec.configure(format, null, null,
					MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			inputBuffers = codec.getInputBuffers();
			outputBuffers = codec.getOutputBuffers();
			bufferInfo = new MediaCodec.BufferInfo();

			// 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4.
			muxer = new MediaMuxer(outputPath, 0);

			// Reset so that each prepared run starts from zero.
			frameIndex = 0;
			timeOffset = 0;
		} catch (IOException e) {
			if (listener == null) {
				throw new IllegalArgumentException(
						MixErrorCode.encoderInitFailed);
			} else {
				listener.onError(MixErrorCode.errorCodeThree,
						MixErrorCode.encoderInitFailed);
			}
		}
	}

	/**
	 * Stops and releases the codec first. muxer.stop throws IllegalStateException if the muxer was
	 * never started; that exception is logged so that release still runs.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void stopEncoder() {
		Log.d(TAG, "Stopping PCMEncoder");
		codec.stop();
		codec.release();
		try {
			muxer.stop();
		} catch (IllegalStateException e) {
			Log.e(TAG, "Muxer was not started", e);
		}
		muxer.release();
	}

	/**
	 * Adds nothing to EncoderListener; it only names the listener type that PCMEncoder accepts.
	 */
	public interface PCMListener extends EncoderListener {

	}
}
