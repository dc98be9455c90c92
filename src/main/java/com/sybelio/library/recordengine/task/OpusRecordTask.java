/*
 * Records microphone PCM at a configurable sample rate and channel layout and hands copies of each
 * chunk to a dedicated encoder thread. On that thread, Opus encoding goes through AudioTool and
 * the output is sent to the file and the listener. Messages on the encoder thread run in queue
 * order: 0 initialises the encoder, 1 carries one PCM chunk, and 2 releases it. When the loop
 * ends, the recorder is released, the encoder thread is drained and joined, the file is closed,
 * and onPostExecute reports to the observer. The thread is started in the constructor and quit
 * afterwards, so each instance records once. encodeFrames is a separate helper built on
 * OpusEncoder.
 */
package com.sybelio.library.recordengine.task;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.yunzhisheng.lorsano.sdk.OpusEncoder;

import com.a17zuoye.voicetool.AudioTool;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.library.recordengine.util.VolumeUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * 录音并转为OPUS格式
 */
public class OpusRecordTask extends RecordTask {

	private Logger2 logger = new Logger2("RecordToMp3Task");

	private static final int BUFFER_SIZE = 1024 * 1024;

	private static final int SAMPLE_RATE = 16000;

	private static final int HIGH_SAMPLE_RATE = 44100;

	private int sampleRate = 16000; // 采样率

	private int channelConfig = AudioFormat.CHANNEL_IN_MONO; // 默认为单声道

	private GetResourcesObserver observer;

	private ErrorInfo errorReporter = new ErrorInfo();

	private boolean succeeded = false;

	private RecordState state = RecordState.Null;

	private long startTime = 0;

	private String url;

	/**
	 * Used only by encodeFrames; the recording path encodes through AudioTool instead.
	 */
	private OpusEncoder encoder = new OpusEncoder();
	private FileOutputStream outputStream = null;
	private HandlerThread handlerThread = new HandlerThread("handlerThread");
	private Handler encodeHandler = null;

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

	public OpusRecordTask(GetResourcesObserver callback) {
		logger.error("RecordToMp3Task start");
		this.observer = callback;
		try {
			handlerThread.start();
			// Bound to the encoder thread's looper, so encoding and file writes run off the
			// recording thread.
			encodeHandler = new Handler(handlerThread.getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						AudioTool.opus_init(0);
						// Stereo switches to 2 channels and 44100 Hz sets that frequency; any
						// other values keep what opus_init set.
						if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
							AudioTool.opus_set_chan(2);
						}
						if (sampleRate == HIGH_SAMPLE_RATE) {
							AudioTool.opus_set_freq(HIGH_SAMPLE_RATE);
						}
						break;
					case 1:
						if (msg.obj instanceof byte[]) {
							// Chunks still in the queue when stop is requested are encoded too.
								// 进行数据编码并传递给监听进行处理
								byte[] bufferData = (byte[]) msg.obj;
								try {
									byte[] encodeBuffer = AudioTool.encode_pcm(bufferData,
											bufferData.length);

									// outputStream is null when the path was empty or could not be
									// opened, and then only the listener receives the data.
									if (outputStream != null) {
										outputStream.write(encodeBuffer, 0, encodeBuffer.length);
									}
									if (listener != null) {
										listener.onEncodedData(encodeBuffer, 0, encodeBuffer.length);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

						}
						break;
					case 2:
						// Queued after the last chunk, so the encoder is released only once every
						// chunk has been encoded.
						AudioTool.opus_exit(0);
						break;
					default:
						break;
					}
				};
			};

		} catch (Exception e) {
			e.printStackTrace();
		}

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
		if (listener != null) {
			listener.onRecordStart();
		}
	}

	@Override
	public void reset() {
		super.reset();
		if (handlerThread != null) {
			// quit drops any messages still queued, unlike the quitSafely used at the end of
			// recording.
			handlerThread.quit();
		}

	}

	protected CompletedResource recordInBackground(String... params) {
		logger.error("RecordToMp3Task doInBackground path = " + params[0]);
		if (params != null && params.length == 1) {
			return recordToOpus(params[0]);
		}
		return recordToOpus(params[0]);
	}

	protected void reportProgress(Integer... params) {
		observer.onProgress(params[0], url);
		super.onProgressUpdate(params);
	}

	private CompletedResource recordToOpus(String url) {

		logger.debug("Start record resource: " + url);
		this.url = url;
		CompletedResource resource = null;

		try {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
					AudioFormat.ENCODING_PCM_16BIT);
			if (minBufferSize < 0) {
				errorReporter.setCode(2);
				return resource;
			}

			// Mono recordings ignore the platform minimum and use 5120 bytes, so each read is 5120
			// / 4 = 1280 bytes, which is 640 samples or 40 ms at 16000 Hz.
			if (channelConfig != AudioFormat.CHANNEL_IN_STEREO) {
				minBufferSize = 5120;
			}

			AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

			byte[] buffer = new byte[minBufferSize / 4];
			if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
				buffer = new byte[minBufferSize];
			}

			try {
				// An open failure is only printed, and recording continues without a file.
				if (!StringUtils.isEmpty(this.url))
					outputStream = new FileOutputStream(new File(this.url));
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				startTime = System.currentTimeMillis();
				try {
					// Queued before the first chunk, so the encoder is initialised before any data
					// reaches it.
					encodeHandler.sendEmptyMessage(0); // 初始化Opus编码
					audioRecord.startRecording();
					int level = 0;
					int read = 0;

					while (state == RecordState.Start) {
						read = audioRecord.read(buffer, 0, buffer.length);
						if (read < 0) {
							errorReporter.setCode(5);
							if (read == AudioRecord.ERROR_INVALID_OPERATION) {
								errorReporter.setCode(14);
							}
							break;
						}
						if (read != 0) {
							try {
								if (listener != null) {
									listener.onRecordData(buffer, 0, buffer.length);
								}
								// A copy is queued, since the next read overwrites the buffer before
								// the encoder thread may get to this chunk.
								encodeHandler.sendMessage(encodeHandler.obtainMessage(1, buffer.clone()));
								int volume = VolumeUtil.calculateVolume(buffer, buffer.length);
								// Progress here carries the chunk's volume, not elapsed time as in
								// the MP3 task.
								publishProgress(new Integer[] { volume });
								// 只记录第一次非零的音量
								if (level == 0) {
									level = volume;
								}
							} catch (Throwable e) {
								e.printStackTrace();
								errorReporter.setCode(7);
							}
						}
						// Three seconds with every chunk at volume 0 ends the recording with code
						// 14.
						if (System.currentTimeMillis() - startTime >= 3000 && level == 0) {
							errorReporter.setCode(14);
							break;
						}
					}
				} finally {
					audioRecord.stop();
					audioRecord.release();
					encodeHandler.sendEmptyMessage(2); // 释放Opus编码
					// The encoder thread ends once it has handled every queued message; the file is
					// closed after that.
					handlerThread.quitSafely();
					// join waits until the encoder thread has handled every queued chunk and the
					// release message, so the close below cannot overlap a write.
					handlerThread.join();
				}

				try {
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					errorReporter.setCode(8);
				}
			} finally {
				state = RecordState.Stop;
			}

			if (errorReporter.getCode() != 0) {
				succeeded = false;
				return resource;
			}
			// Code 1 marks success, and the observer receives the file at the requested path.
			errorReporter.setCode(1);
			succeeded = true;
			resource = new CompletedResource(new File(this.url));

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

	/**
	 * 对录音进行分帧处理
	 * 
	 * @param origData
	 *            原始数据
	 * @return 分帧后的音频流
	 */
	public byte[] encodeFrames(byte[] origData) {
		// Splits PCM into 640-byte frames, which is 320 16-bit samples or 20 ms at 16000 Hz mono,
		// and encodes each one into at most 1024 bytes. It prefixes each frame with its length and
		// joins them. For example, 1280 input bytes give two frames; an encoded length of 37 is
		// written as bytes 37 and 0 followed by the 37 data bytes.
		byte[] encodeData = new byte[1024];
		// Input must be a whole number of frames; the assert is only checked when assertions are
		// enabled.
		assert (origData.length % 640 == 0);
		LinkedList<byte[]> encodeList = new LinkedList<byte[]>();
		int index = 0, length = 0, total = 0;
		byte[] frameData = new byte[640];
		while (index < origData.length) {
			System.arraycopy(origData, index, frameData, 0, 640);
			length = encoder.a(frameData, encodeData);
			// 每帧前两个字节为小端序的帧长度
			byte[] frameOut = new byte[length + 2];
			frameOut[0] = (byte) (length & 0xFF);
			// High byte of the length; lengths stay below 65536 since encodeData holds 1024 bytes.
			frameOut[1] = (byte) ((length & 0xFF00) >> 8);
			System.arraycopy(encodeData, 0, frameOut, 2, length);
			index += 640;
			total += length + 2;
			encodeList.add(frameOut);
		}
		// total is the sum of every prefixed frame, so the copy loop fills the array exactly.
		byte[] all = new byte[total];
		int destPos = 0;
		for (int i = 0; i < encodeList.size(); i++) {
			System.arraycopy(encodeList.get(i), 0, all, destPos, encodeList.get(i).length);
			destPos += encodeList.get(i).length;
		}
		return all;
	}

	// 设置采样率
	@Override
	public void setStartOffset(int x) {
		// Read by recordToOpus and by the encoder's init message, so it must be set before the
		// task executes; 44100 also sets the Opus frequency.
		sampleRate = x;

	}

	// 设置声道配置
	@Override
	public void setEndOffset(int x) {
		// Only CHANNEL_IN_STEREO changes the buffer size and the Opus channel count; any other
		// value is treated as mono.
		channelConfig = x;
	}

}
