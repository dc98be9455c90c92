/*
 * Turns string-encoded JSON commands into calls on the shared AudioPlayerManager singleton, and
 * turns the manager's and the download cache's callbacks back into JSON events on one
 * AudioJsonCallback. Each audio_* method parses its parameter, reads an id, url or value and
 * delegates; parse failures are only printed. Events go back through three channels: load events
 * via onComplete, play events via onSuccess and buffer events via onFail. The bridge registers
 * itself as a manager observer when it is constructed and stays registered until release is
 * called.
 */
package com.sybelio.library.audioplayer2;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;

import org.json.JSONObject;

/***
 * 音频播放器桥接类
 * 业务方可以直接new出来使用
 * 要预加载音频，需要调用#setCacheChecker
 * 如果不使用预加载这个方法可以不需要调用
 * 音频播放相关的事件通过调用创建时使用的jsoncallback回调出来
 */
public class AudioJsBridge implements AudioJsBridge2, GetResourcesObserver, AudioPlayerListener {
	
	//请求参数的字段名
	protected static final String KEY_URL = "url";
	protected static final String KEY_ID = "id";
	protected static final String KEY_STATE = "state";
	protected static final String KEY_ERROR_CODE = "errorCode";
	protected static final String KEY_CURRENT_TIME = "currentTime";
	protected static final String KEY_DURATION = "duration";
	protected static final String KEY_PROGRESS = "progress";
	protected static final String KEY_VOLUME = "volume";
	protected static final String KEY_ONLINE = "online";
	protected static final String KEY_TIME = "time";
	
	//预加载事件状态
	protected static final String STATE_ERROR = "error";
	protected static final String STATE_LOADED = "loaded";
	protected static final String STATE_LOADING = "loading";
	
	//播放状态
	protected static final String STATE_INIT = "init";
	protected static final String STATE_PLAYING = "playing";
	protected static final String STATE_PAUSED = "paused";
	protected static final String STATE_STOPPED = "stopped";
	protected static final String STATE_ENDED = "ended";
	
	/**
	 * Receives every outgoing event; when it is null, events are still built but then dropped.
	 */
	private AudioJsonCallback eventSink;
	/**
	 * Optional preload loader; while it is null, audio_load always goes through CacheResource.
	 */
	private AudioResourceLoader cacheChecker;
	
	/***
	 * 创建一个接口
	 * 
	 * @param eventSink			用于回调事件的JsonCallback
	 */
	public AudioJsBridge(AudioJsonCallback eventSink) {
		// The sink is set before registering because addObserver at once replays the state of
		// existing players into this bridge, and that replay sends events through eventSink.
		this.eventSink = eventSink;
		AudioPlayerManager.getInstance().addObserver(this);
	}
	
	/***
	 * 设置一个cacheChecker，可以在下载前检查文件是否可用
	 * @param cacheChecker
	 */
	public void setCacheChecker(AudioResourceLoader cacheChecker) {
		this.cacheChecker = cacheChecker;
		// The manager is a singleton, so this replaces the loader for every bridge and player; the
		// last call wins.
		AudioPlayerManager.getInstance().setCacheChecker(cacheChecker);
	}
	
	/*****
	 * JsInterface提供接口
	 *****/
	@Override
	public void audio_load(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String url = obj.optString(KEY_URL);
			// Preload only: the bridge itself is the observer, so progress, completion and errors
			// come back as load events through onProgress, onResourcesCompleted and
			// onResourcesError, not through any player.
			if (cacheChecker != null && cacheChecker.exists(url)) {
				cacheChecker.download(this, url);
			} else {
				CacheResource.getInstance().getCacheResource(this, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void audio_init(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			String url = obj.optString(KEY_URL);
			// Registers a player keyed by id, or by url when id is empty, with volume 1.0 and the
			// cache-using mode; a new player, or one in Null or a download-error state, reports
			// Download. Playback is requested separately through audio_play.
			AudioPlayerManager.getInstance().createAndPlay(id, url, false, 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		

	@Override
	public void audio_setVolume(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			// A missing volume defaults to full volume 1.0.
			float volume = (float)obj.optDouble(KEY_VOLUME, 1.0);
			AudioPlayerManager.getInstance().setVolume2(id, volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 播放 */
	@Override
	public void audio_play(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			// online defaults to false; it is passed as rateYellow, and when true loadAndPlay
			// skips the cache download and plays a cached copy if one exists, or else the url
			// directly.
			boolean online = obj.optBoolean(KEY_ONLINE);

			AudioPlayerManager.getInstance().loadAndPlay(id, online);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 暂停 */
	@Override
	public void audio_pause(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			AudioPlayerManager.getInstance().pause(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 暂停后继续播放 */
	@Override
	public void audio_resume(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			AudioPlayerManager.getInstance().resume2(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audio_seek(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
			float time = (float) obj.optDouble(KEY_TIME);
			// time is given in seconds and the manager seeks in milliseconds, e.g. 2.5 becomes
			// 2500; a missing time gives NaN, which the int cast turns into 0.
			AudioPlayerManager.getInstance().seekTo(id, (int) (time * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 停止播放 */
	@Override
	public void audio_stop(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			String id = obj.optString(KEY_ID);
		
			AudioPlayerManager.getInstance().stop(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*******
	 * 播放监听事件
	 *******/
	
	@Override
	public void onResourcesCompleted(String localUrl, CompletedResource resource) {
		// Cache completion is reported with full progress 100 and no error code.
		sendLoadEvent(localUrl, STATE_LOADED, 0, 100);
	}

	@Override
	public void onResourcesError(String localUrl, ErrorInfo errorInfo) {
		// Cache errors carry a bridge error code converted from the download error, with zero
		// progress.
		sendLoadEvent(localUrl, STATE_ERROR, toErrorCode(errorInfo), 0);
	}

	@Override
	public void onProgress(int progress, String localUrl) {
		sendLoadEvent(localUrl, STATE_LOADING, 0, progress);
	}

	/**
	 * @param playerId
	 * @param url
	 * @param state
	 * @param currentTime 单位：毫秒
	 * @param duration 单位：毫秒
	 */
	@Override
	public void onStatusChanged(String playerId, String url, PlayState state, int currentTime, int duration) {
		// Playback statuses become play events and download statuses become load events with fixed
		// error codes. Buffer, Null and Download send nothing here, since buffering and download
		// progress arrive through onBuffer. Play is reported as init; the playing state comes from
		// onProgress5.
		switch (state) {
		case Play:
			sendPlayEvent(playerId, url, STATE_INIT, 0, currentTime, duration);
			break;
		case Pause:
			sendPlayEvent(playerId, url, STATE_PAUSED, 0, currentTime, duration);
			break;
		case Stop:
			sendPlayEvent(playerId, url, STATE_STOPPED, 0, currentTime, duration);
			break;
		case Complete:
			// On completion the current time is reported as the full duration, so a 30000 ms track
			// ends at 30.0 of 30.0 seconds.
			sendPlayEvent(playerId, url, STATE_ENDED, 0, duration, duration);
			break;
		case DownloadComplete:
			// A download completion reported by a player carries progress 0, unlike the cache
			// callback's 100.
			sendLoadEvent(url, STATE_LOADED, 0, 0);
			break;
		case DownloadError:
			sendLoadEvent(url, STATE_ERROR, 30103, 0);
			break;
		case DownloadErrorFileNoFind:
			sendLoadEvent(url, STATE_ERROR, 30101, 0);
			break;
		case DownloadErrorInStream:
			sendLoadEvent(url, STATE_ERROR, 30102, 0);
			break;
		case DownloadErrorLockFile:
			sendLoadEvent(url, STATE_ERROR, 30107, 0);
			break;
		case DownloadErrorSpaceNoEnough:
			sendLoadEvent(url, STATE_ERROR, 30100, 0);
			break;
		case DownloadErrorSaveError:
			sendLoadEvent(url, STATE_ERROR, 30104, 0);
			break;
		case PlayError:
			sendPlayEvent(playerId, url, STATE_ERROR, 30301, currentTime, duration);
			break;
		case PlayErrorNoFile:
			sendPlayEvent(playerId, url, STATE_ERROR, 30302, currentTime, duration);
			break;
		case PlayErrorNoInit:
			sendPlayEvent(playerId, url, STATE_ERROR, 30304, currentTime, duration);
			break;
		case Buffer:
		case Null:
		case Download:
		default:
			break;
		}

	}

	@Override
	public void onProgress5(String playerId, String url, int position, int duration) {
		// Periodic position updates are what the receiver sees as the playing state.
		sendPlayEvent(playerId, url, STATE_PLAYING, 0, position, duration);
		
	}

	@Override
	public void onBuffer(String playerId, String url, PlayState state, int progress) {
		// Only Buffer goes out as a buffer event; any other state, such as Download forwarded from
		// the manager's cache progress, is sent as a load event.
		if (state == PlayState.Buffer) {
			sendBufferEvent(url, STATE_LOADING, 0, progress);
		} else {
			sendLoadEvent(url, STATE_LOADING, 0, progress);
		}
	}

	public void release() {
		// Until this is called, the manager singleton keeps this bridge in its observer set and
		// keeps sending it events.
		AudioPlayerManager.getInstance().removeObserver(this);
	}
	

	/*******发送事件********/
	
	//事件回调有三种：加载事件、播放事件、缓冲事件
	private void sendLoadEvent(String url, String state, int errorCode, int progress) {
		// Every load event goes to onComplete, whether it reports loading, loaded or error.
		JSONObject jsonInfo = buildLoadInfo(url, state, errorCode, progress);
		if (eventSink != null) {
			eventSink.onComplete(jsonInfo);
		}

	}

	private void sendPlayEvent(String id, String url, String state, int errorCode, int time, int duration) {
		// Times arrive in milliseconds and are sent in seconds, e.g. 1500 becomes 1.5.
		JSONObject jsonInfo = buildPlayInfo(id, url, state, errorCode, time / 1000.0f, duration / 1000.0f);
		if (eventSink != null) {
			eventSink.onSuccess(jsonInfo);
		}
	}
	
	// 播放缓冲状态独立定义
	private void sendBufferEvent(String url, String state, int errorCode, int progress) {
		JSONObject jsonInfo = buildLoadInfo(url, state, errorCode, progress);
		if (eventSink != null) {
			// Buffer events carry the same fields as load events and differ only in being
			// delivered through onFail.
			eventSink.onFail(jsonInfo);
		}
	}
	
	private JSONObject buildLoadInfo(String url, String state, int errorCode, int progress) {
		JSONObject info = new JSONObject();
		try {
			info.put(KEY_URL, url);
			info.put(KEY_STATE, state);
			// Callers pass 0 here for every non-error state.
			info.put(KEY_ERROR_CODE, errorCode);
			info.put(KEY_PROGRESS, progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	private JSONObject buildPlayInfo(String id, String url, String state, int errorCode, double currentTime, double duration) {
		JSONObject info = new JSONObject();
		try {
			info.put(KEY_ID, id);
			info.put(KEY_URL, url);
			info.put(KEY_STATE, state);
			info.put(KEY_ERROR_CODE, errorCode);
			info.put(KEY_CURRENT_TIME, currentTime);
			info.put(KEY_DURATION, duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	


	/********错误跟踪**********/
	//将下载错误码转换为音频事件的errorCode
	private int toErrorCode(ErrorInfo errorInfo) {
		// Unlisted download codes fall back to 30103, the same code onStatusChanged sends for a
		// plain DownloadError; e.g. 2004 becomes 30101 and 9999 becomes 30103.
		int errorCode = 30103;
		switch(errorInfo.getCode()) {
		case 2002:
			errorCode = 30100;
			break;
		case 2004:
			errorCode = 30101;
			break;
		case 2005:
			errorCode = 30102;
			break;
		case 2008:
			errorCode = 30104;
			break;
		case 2011:
			errorCode = 30107;
			break;
		default:
			errorCode = 30103;
			break;
		}
		return errorCode;
	}

}
