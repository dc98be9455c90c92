/*
 * Common recording and playback logic for concrete engines. start reads RecordParams, checks the
 * network and the RECORD_AUDIO permission, and calls the abstract startRecording hook. The
 * RecordListener methods implemented here save the buffer created by start, store id-to-path
 * entries and forward events to the caller's listener. Playback reads a local file or an in-memory
 * buffer and streams it to an AudioTrack on a worker thread. The recording flag makes start ignore
 * new requests until an error, cancel or stop callback clears it.
 */
package com.sybelio.library.recordengine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.sybelio.download.CacheManager;
import com.sybelio.library.recordengine.common.RecordConstants;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.library.recordengine.common.RecordStats;
import com.sybelio.network.NetworkUtils;
import com.sybelio.ui.toast.ToastUtils;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class RecordEngineBase implements RecordEngine, RecordListener {

	/**
	 * Upper bound in ms on the gap between start and stopRecord; onRecordStop treats a shorter gap
	 * as too short and reports -104.
	 */
	protected static final long MIN_DURATION_MS = 500;
	private static final int PERMISSION_REQUEST_CODE = 101;
	private RecordListener callback;
	protected Activity activity;
	private Fragment fragment;
	/**
	 * requestTime is stamped by start and startRecordTime by stopRecord. onRecordStop compares the
	 * two and then resets both to 0.
	 */
	private long requestTime = 0;
	private long startRecordTime = 0;// 录音开始回调时间
	private AudioTrack audioTrack;
	/**
	 * Holds buffers that could not be saved to a file, keyed by the info string from onRecordStop.
	 * Only playAudio and getCachedBytes read it, and only for http keys.
	 */
	private Map<String, ByteArrayOutputStream> playbackCache = new HashMap<String, ByteArrayOutputStream>(); // 在线录音的内存缓存
	/**
	 * Static, so id-to-path entries are shared by every engine instance and outlive any one of
	 * them.
	 */
	private static Map<String, String> recordCache = new HashMap<String, String>(); // 录音文件

	protected String text;
	private String recordId = "";
	protected String content = "";
	protected String model = "E";
	protected float voiceCoefficient = 1.0f;
	protected String voiceType = "english";
	protected Map expand = null;
	protected boolean recording = false;
	protected RecordParams.RecordFormat voiceRecordFormat = null;
	protected boolean voiceOutSidePcm = false;
	protected AudioDataListener audioListener;
	protected String engineType;
	protected String voiceEngine;
	protected Context context;
	protected ByteArrayOutputStream buffer;

	public RecordEngineBase(Activity activity, Fragment fragment, RecordListener listener) {
		this.callback = listener;
		this.activity = activity;
		this.fragment = fragment;
		this.context = activity;
	}

	public RecordEngineBase(Activity activity, RecordListener listener) {
		this.callback = listener;
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public void startFromJson (String jsonText) {
		RecordParams recordParams;
		try {
			// A parse failure leaves recording false and never reaches start.
			recordParams = JsonUtils.getParser().fromJson(jsonText, RecordParams.class);
			start(recordParams);
		} catch (Exception e) {
			recording = false;
			e.printStackTrace();
		}
	}
	
	@Override
	public void start(RecordParams recordParams){
		if (!recording) {
			recordId = recordParams.recordId;
			requestTime = System.currentTimeMillis();
			// Without a network the start fails at once with code -101 and nothing is captured.
			if (NetworkUtils.isNetworkConnected()
					&& recordParams != null) {
				buffer = new ByteArrayOutputStream();
				content = recordParams.voiceText;
				model = recordParams.model;
				voiceEngine = recordParams.voiceEngine;
				voiceType = recordParams.voiceType;			
				expand = recordParams.expand;
				voiceRecordFormat = recordParams.voiceRecordFormat;		
				voiceOutSidePcm = recordParams.voiceOutSidePcm;
				// An unparsable coefficient is logged and the previous value, 1.0 by default, is
				// kept.
				String coefficient = recordParams.voiceCoefficient;	
				try {
					voiceCoefficient = Float.valueOf(coefficient);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The fragment, when given, hosts the permission request. If the check returns
				// false, capture begins only when onPermissionResult later calls startRecording.
				if (fragment != null && PermissionUtils.checkPermissions(fragment,  new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE)) {
					startRecording();
				}else if (fragment == null && PermissionUtils.checkPermissions(activity,  new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE)) {
					startRecording();
				}
				recording = true;
			}else{
				onRecordError("", RecordEventType.RecordError, -101);
			}
		}
	}
	
	@Override
	public void stopRecord(){
		//录音开始回调时间
		startRecordTime = System.currentTimeMillis();
		stopRecording();
	}
	
	@Override
	public void playFromId (String jsonText) {
		try {
			JSONObject json = new JSONObject(jsonText);
			// A missing "id" gives an empty key, and the path is looked up in the shared
			// recordCache.
			String id = json.optString("id");
			recordId=id;
			String path = recordCache.get(id);
			if (!StringUtils.isEmpty(path)) { 
				this.playAudio(path);
			} else {
				// With no cached path the user sees a toast, and stop(true) reports an empty
				// onRecordResult.
				ToastUtils.createCustomToast("播放录音不存在！").show();
				this.stop(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取本地录音缓存文件
	 * @param id 录音ID
	 * @return 录音文件路径
	 */
	@Override
	public String getRecordPath(String id) {
		return recordCache.get(id);
	}
	
	/**
	 * 获取本地录音缓存数据
	 */
	@Override
	public byte[] getCachedBytes(String path) {
		// Only http keys are served, from the in-memory playbackCache that is filled when saving
		// to a file failed; any other path gives null.
		if (!StringUtils.isEmpty(path) && path.startsWith("http")) {
			ByteArrayOutputStream baos = playbackCache.get(path);
			if (null != baos) {
				return baos.toByteArray();
			} else {
				return null;
			}
		}
		return null;
	}

	@Override
	public void playAudio(String sourceUri) {
		int sampleRate = 16000;
		String uri = sourceUri;

		// Any current playback is stopped first, without emitting a result.
		this.stop(false);

		ByteArrayOutputStream buffer = null;
		// Empty or non-http sources are read fully from disk; a read failure reports an empty
		// result and plays nothing. An http source with no cached buffer plays nothing and reports
		// nothing.
		if (StringUtils.isEmpty(uri) || !uri.startsWith("http")) {
			// 本地音频文件
			try {
				File recordFile = new File(uri);
				FileInputStream fin = new FileInputStream(recordFile);
				buffer = new ByteArrayOutputStream();
				byte[] temp = new byte[1024];
				int size = 0;
				while ((size = fin.read(temp)) != -1) {
					buffer.write(temp, 0, size);
				}
				fin.close();
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
				onRecordResult("");
				return;
			}
		} else {
			// 在线录音
			buffer = playbackCache.get(uri);
		}
		if (null != buffer) {
			final byte[] data = buffer.toByteArray();
			// 根据录音格式选择声道和采样率
			int audioType = 4;
			// A two-channel format switches to stereo output. Any sample rate other than 16000,
			// such as 22050, plays at 44100.
			if (null != voiceRecordFormat && voiceRecordFormat.channels == 2) {
				audioType = AudioFormat.CHANNEL_OUT_STEREO; // 双声道
			}
			if (null != voiceRecordFormat && voiceRecordFormat.sampleRate != 16000) {
				sampleRate = 44100;
			}
			int minLength = AudioTrack.getMinBufferSize(sampleRate, audioType,
					AudioFormat.ENCODING_PCM_16BIT);
			// Twice the minimum buffer size serves as both the track buffer and the write chunk
			// size.
			final int bufferSize = minLength * 2;
			final AudioTrack track = new AudioTrack(
					AudioManager.STREAM_MUSIC, sampleRate, audioType,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize,
					AudioTrack.MODE_STREAM);
			track.setStereoVolume(1.0f, 1.0f);//设置音频左右声道，默认播放音量100%
			try {
				// A track that failed to initialize is released and an empty result is reported.
				if (track.getState() != AudioTrack.STATE_INITIALIZED) {
					track.release();
					onRecordResult("");
					return;
				}
			} catch (Exception e) {
			}
			// Writes run on a new thread in chunks: 10000 bytes with a 4096-byte chunk go out as
			// 4096, 4096 and 1808. The result fires once all bytes are written or on an exception,
			// but not after a negative write. The track is released in every case.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						int offset = 0;
						do {
							int delta = bufferSize;
							if (offset + delta > data.length) {
								delta = data.length - offset;
							}
							int result = track.write(data, offset, delta);
							if (result < 0) {
								break;
							}
							offset += result;
						} while (offset < data.length);
						if (offset == data.length) {
							onRecordResult("");
						}
					} catch (Exception e) {
						onRecordResult("");
					} finally {
						if (null != track) {
							track.release();
						}
					}
				}
			}).start();
			// The track is kept so that stop and release can reach it; play is called after the
			// writer thread has started.
			this.audioTrack = track;
			if (null != this.audioTrack) {
				this.audioTrack.play();
			}
		}
	}

	@Override
	public void stop(boolean finish) {
		// Only a playing track is stopped and released. When finish is true, an empty result is
		// reported in every branch, including the failure branch.
		if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			try {
				audioTrack.stop();
				audioTrack.release();
				if (finish) {
					onRecordResult("");
				}
			} catch (Exception e) {
				if (finish) {
					onRecordResult("");
				}
			}
		} else {
			if (finish) {
				onRecordResult("");
			}
		}
	}

	@Override
	public void release() {
		if (null != this.audioTrack) {
			this.audioTrack.release();
		}
		this.releaseRecording();
	}

	@Override
	public boolean hasValidText() {
		return !StringUtils.isEqual(text, RecordEngineHelper.engineType);
	}

	protected abstract void startRecording();
	protected abstract void stopRecording();
	protected abstract void cancelRecording();
	protected abstract void releaseRecording();

	@Override
	public void stop() {
		stopRecord();
	}

	@Override
	public void cancelRecord() {
		cancelRecording();
	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST_CODE) {
			// A denied RECORD_AUDIO grant reports -1003. A grant that arrives after stopRecord has
			// run (startRecordTime above 0) reports -104 instead of starting. Any other outcome,
			// including other permissions or empty arrays, starts capture.
			if (permissions.length > 0 && StringUtils.isEqual(permissions[0], Manifest.permission.RECORD_AUDIO) && grantResults[0] != PackageManager.PERMISSION_GRANTED){
				onRecordError("", RecordEventType.RecordError, -1003);
			}else if (permissions.length > 0 && StringUtils.isEqual(permissions[0], Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED && startRecordTime > 0){
				onRecordError("", RecordEventType.RecordError, -104);
			}else {
				startRecording();
			}
		}
	}

	@Override
	public void onRecordBegin(String jsonData) {
		if (this.callback != null) {
			callback.onRecordBegin("");
		}
	}

	@Override
	public void notifyCancel() {
		this.recording = false;
		if (this.callback != null) {
			callback.notifyCancel();
		}
	}

	@Override
	public void onRecordError(String jsonData, RecordEventType type,int errorCode) {
		this.recording = false;
		// Even on error, the partial buffer is written to a file and mapped under the current
		// record id.
		if (buffer != null) {
			try {
				String filePath = saveToFile(buffer);
				recordCache.put(recordId, filePath);
				buffer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			buffer = null;
		}
		// A known code maps to its fixed message; for unknown codes the subclass's jsonData is
		// passed through.
		String msg = RecordConstants.errorMessages.get(errorCode);
		if (StringUtils.isEmpty(msg)) {
			msg = jsonData;
		}
		if (this.callback != null) {
			callback.onRecordError(msg,type,errorCode);
		}
		reportError(errorCode+"");
	}

	@Override
	public void onRecordStop(String jsonData, String info, String errorJsonData, RecordEventType type) {
		// 保存录音到文件，保存失败时缓存到内存
		this.recording = false;
		String filePath;
		if (buffer != null) {
			filePath = saveToFile(buffer);
			try {
				// When no file could be written, the buffer stays in memory keyed by info. Closing
				// a ByteArrayOutputStream has no effect, so the buffer stays readable. The stats
				// event fires only when the cache first holds a single entry.
				if (StringUtils.isEmpty(filePath)){
					playbackCache.put(info, buffer);
					if (playbackCache.size() == 1) {
						RecordStats.logEvent("recording_component", "op_write_memeory");
					}
				}
				buffer.close();
				buffer = null;
			} catch (IOException e) {
				e.printStackTrace();
				buffer = null;
			}
		} else {
			filePath = jsonData;
		}
		
		// Example: start at 1000 ms and stopRecord at 1300 ms gives 300, which is within 500, so
		// the listener gets -104 and no path is cached. If stopRecord never stamped its time,
		// consume is negative and the normal stop path runs.
		long consume = startRecordTime - requestTime;//从点击录音到录音开始的时间消耗
		requestTime = 0;
		startRecordTime = 0;
		if(consume <= MIN_DURATION_MS && consume > 0){
			if (this.callback != null) {
				callback.onRecordError("",RecordEventType.RecordError,-104);
			}
		}else{
			RecordEventType recordEventType = RecordEventType.RecordStop;
			if (this.callback != null) {
				if (StringUtils.isEmpty(filePath)){
					// An empty path falls back to info, which is the key of an unsaved buffer in
					// playbackCache.
					filePath = info;
				}
				// The id-to-path entry and the success report happen only when a listener is set.
				recordCache.put(recordId, filePath);
				callback.onRecordStop(filePath, info, errorJsonData,recordEventType);
				reportSuccess();
			}
		}
	}

	@Override
	public void onVolume(int value) {
		if (this.callback != null) {
			callback.onVolume(value);
		}
	}

	@Override
	public void onRecordResult(String jsonData) {
		if (this.callback != null) {
			callback.onRecordResult(jsonData);
		}
	}
	
	/**
	 * Returns an empty path when external storage is not mounted or CacheManager gives no file. A
	 * failed write is logged, and an empty path is returned.
	 */
	protected String saveToFile(ByteArrayOutputStream buffer){
		String storageFilePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = CacheManager.getInstance().getCacheFile(
					recordId + System.currentTimeMillis() + ".pcm");
			if (file != null) {
				storageFilePath = file.getAbsolutePath();
				file = new File(storageFilePath);
				if (null != buffer) {
					try {
						if (!file.exists()) {
							file.createNewFile();
						}
						FileOutputStream fos = new FileOutputStream(file);
						fos.write(buffer.toByteArray());
						fos.close();
					} catch (IOException e) {
						RecordStats.logEventWithStages("recording_component", "op_write_file_error", new String[]{e.toString()});
						e.printStackTrace();
						storageFilePath = "";
					}
				}
			}
		}
		return storageFilePath;
	}
	
	@Override
	public String getRecordId() {
		return recordId;
	}

	private void reportSuccess() {
		try {
			JSONObject info = new JSONObject();
			info.put("sdk_version", "3.6.30");
			info.put("record_id", recordId);
			RecordStats.logEventWithInfo("recording_component", "success", info.toString());
		} catch (Exception e) {
		}
	}
	
	private void reportError(String error) {
		try {
			JSONObject info = new JSONObject();
			info.put("ResultCode", error);
			info.put("sdk_version", "3.6.30");
			RecordStats.logEventWithInfo("recording_component", "record_error", info.toString());
		} catch (Exception e) {
		}
	}

	@Override
	public void setAudioConfig(AudioDataListener config) {
		this.audioListener = config;
	}

}
