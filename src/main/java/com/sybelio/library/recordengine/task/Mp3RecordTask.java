/*
 * Records 16-bit mono PCM from the microphone at 16000 Hz on the task's background thread, encodes
 * it to MP3 with LameUtil and writes it to the path given as the first task parameter.
 * onPreExecute sets the state to Start and creates a main-thread Handler that publishes elapsed
 * milliseconds every 500 ms once recording begins. recordToMp3 loops until stop() changes the
 * state or an error code is set, then flushes the encoder, closes the file and releases the
 * recorder. onPostExecute stops the progress ticks and passes either the file or errorReporter to
 * the observer.
 */
package com.sybelio.library.recordengine.task;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.sybelio.audio.LameUtil;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.event.HelperProvider;
import com.sybelio.library.recordengine.util.VolumeUtil;
import com.sybelio.logcore.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3RecordTask extends RecordTask {

	private Logger2 logger = new Logger2("RecordToMp3Task");

	private static final int BUFFER_SIZE = 1024 * 1024;

	private int sampleRate = 16000; // 采样率

	private GetResourcesObserver observer;

	private ErrorInfo errorReporter = new ErrorInfo();

	/**
	 * Set true only when no error code is set after the loop; onPostExecute reads it to choose
	 * between the error and completed callbacks.
	 */
	private boolean succeeded = false;

	private RecordState state = RecordState.Null;

	/**
	 * Stays 0 until startRecording succeeds; the progress handler and both timeouts measure from
	 * it.
	 */
	private long startTime = 0;

	private String url;

	private Handler progressHandler;

	@Override
	protected Object doInBackground(Object[] params) {
		return recordInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostExecute((CompletedResource) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[]) values);
	}

	public Mp3RecordTask(GetResourcesObserver callback) {
		logger.error("RecordToMp3Task start");
		this.observer = callback;
	}

	@Override
	public void stop() {
		state = RecordState.Stop;
	}

	@Override
	public RecordState getState() {
		return state;
	}

	protected void onPostExecute(CompletedResource result) {
		logger.error("RecordToMp3Task onPostExecute url = " + url);
		super.onPostExecute(result);
		// Without this the handler would keep rescheduling itself every 500 ms after the task
		// ends.
		progressHandler.removeMessages(0);
		if (!succeeded) {
			observer.onResourcesError(url, errorReporter);
		} else {
			observer.onResourcesCompleted(url, result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		startTime = 0;
		state = RecordState.Start;
		errorReporter.setCode(0);
		progressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Each tick sends the next one, so the single message queued when recording starts
				// keeps progress flowing until removeMessages.
				publishProgress(new Integer[] { (int) (System.currentTimeMillis() - startTime) });
				sendEmptyMessageDelayed(0, 500);
			}
		};
	}

	protected CompletedResource recordInBackground(String... params) {
		logger.error("RecordToMp3Task doInBackground path = " + params[0]);
		if (params != null && params.length == 1) {
			return recordToMp3(params[0]);
		}
		return recordToMp3(params[0]);
	}

	protected void reportProgress(Integer... params) {
		observer.onProgress(params[0], url);
		super.onProgressUpdate(params);
	}

	private CompletedResource recordToMp3(String url) {

		logger.debug("Start record resource: " + url);
		this.url = url;
		CompletedResource resource = null;

		try {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// A negative value means the platform rejected this rate, channel and encoding
			// combination; code 2 is returned before any file is created.
			if (minBufferSize < 0) {
				errorReporter.setCode(2);
				return resource;
			}

			AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
			// 16000 × 2 × 1 × 5 = 160000 shorts, though each read fills at most minBufferSize of
			// them.
			short[] buffer = new short[sampleRate * (16 / 8) * 1 * 5];
			// 7200 + 160000 × 2 × 1.25 = 407200 bytes.
			byte[] mp3Buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];
			FileOutputStream output = new FileOutputStream(new File(url));

			LameUtil.init(sampleRate, 1, sampleRate, 32);

			int recordingBytes = 0;
			double value = 0;
			try {
				audioRecord.startRecording();
				HelperProvider.getUtils().onRecordStarted();
				startTime = System.currentTimeMillis();
				publishProgress(new Integer[] { 0 });
				progressHandler.sendEmptyMessageDelayed(0, 500);

				try {
					int read = 0;
					while (state == RecordState.Start) {
						read = audioRecord.read(buffer, 0, minBufferSize);
						// Counts samples, not bytes; a negative error result is added too, before
						// the check below.
						recordingBytes += read;
						if (read < 0) {
							errorReporter.setCode(5);
							if (read == AudioRecord.ERROR_INVALID_OPERATION) {
								errorReporter.setCode(14);
							}
							break;
						}
						if (read != 0) {
							int encResult = LameUtil.encode(buffer, buffer, read, mp3Buffer);
							if (encResult < 0) {
								errorReporter.setCode(6);
								break;
							}
							if (encResult != 0) {
								try {
									output.write(mp3Buffer, 0, encResult);
								} catch (IOException e) {
									errorReporter.setCode(7);
									break;
								}
							}
							// The volume of the samples just read.
							int volume = VolumeUtil.calculateVolume(buffer, read);
							// 只记录第一次非零的音量
							if (value == 0) {
								value = volume;
							}
						}

						// If nothing has been read after one second the recording fails with code
						// 15; if every volume so far is 0 after three seconds it fails with code
						// 14.
						if (System.currentTimeMillis() - startTime >= 1000 && recordingBytes <= 0) {
							errorReporter.setCode(15);
							break;
						}
						if (System.currentTimeMillis() - startTime >= 3000 && value == 0) {
							errorReporter.setCode(14);
							break;
						}
					}

					// Runs after any loop exit, including error breaks, so the frames LAME still
					// holds are written; a flush or write failure can replace an earlier code.
					int flushResult = LameUtil.flush(mp3Buffer);
					if (flushResult < 0) {
						errorReporter.setCode(6);
					} else if (flushResult != 0) {
						try {
							output.write(mp3Buffer, 0, flushResult);
						} catch (IOException e) {
							errorReporter.setCode(7);
						}
					}

					try {
						output.close();
					} catch (IOException e) {
						errorReporter.setCode(8);
					}
				} finally {
					// The recorder is stopped and released even when the loop throws, before the
					// outer finally closes LAME.
					audioRecord.stop();
					audioRecord.release();
				}
			} finally {
				LameUtil.close();
				state = RecordState.Stop;
			}

			// Any code set by the loop, flush or close marks failure; code 1 is the success
			// marker.
			if (errorReporter.getCode() != 0) {
				succeeded = false;
				return resource;
			}
			errorReporter.setCode(1);
			succeeded = true;
			resource = new CompletedResource(new File(url));

		} catch (FileNotFoundException e) {
			errorReporter.setException(e);
			errorReporter.setMessage("Record resource FileNotFoundException");
			errorReporter.setCode(3);
			logger.error("Record resource FileNotFoundException: " + e);
		} catch (IllegalStateException e) {
			errorReporter.setException(e);
			errorReporter.setMessage("Record resource startRecording invalid");
			errorReporter.setCode(14);
			logger.error("Record resource IllegalStateException: " + e);
		} catch (Exception e) {
			errorReporter.setException(e);
			errorReporter.setMessage("Other exception");
			errorReporter.setCode(13);
			logger.error("Record resource other exception: " + e);
		}

		return resource;
	}
}
