/*
 * Keeps one process-wide registry of audio players keyed by player id, or by url when the id is
 * empty, and drives each player through loading and playback. A caller registers a player with
 * createAndPlay. Then loadAndPlay plays a local or cached file directly, or queues the player id
 * under its url in waitingIds and requests a download, whose callbacks play the cached file or
 * fall back to streaming the url. The manager listens to each player it creates and fans its
 * status, progress and buffer callbacks out to observers, removing a player once it completes,
 * stops or fails. A url-based API on top tracks one active url and one pending url.
 */
package com.sybelio.library.audioplayer2;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.library.audioplayer2.stats.AudioStatsReporter;
import com.sybelio.utils.StringUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 音频播放器2 管理类 支持多个播放实例
 */
public class AudioPlayerManager implements GetResourcesObserver, AudioPlayerListener {
	/**
	 * Urls with this prefix are treated as local and never go through the download cache.
	 */
	private static final String FILE_PREFIX = "file://";
	private com.sybelio.logcore.Logger2 logger = new com.sybelio.logcore.Logger2("AudioPlay2Manager");
	/**
	 * Listeners that get every callback the manager forwards; a listener added twice is held once.
	 */
	private Set<AudioPlayerListener> observers = new HashSet<AudioPlayerListener>();
	/**
	 * Static registry shared by all callers; an entry is removed once its player completes, stops,
	 * or reports PlayError or PlayErrorNoFile.
	 */
	private static Map<String, AudioPlayerItem> players = new ConcurrentHashMap<String, AudioPlayerItem>();
	/**
	 * Maps a remote url to the player ids waiting for its download, so one download can start
	 * several players; the entry is dropped after completion or error.
	 */
	private static Map<String, Set<String>> waitingIds = new ConcurrentHashMap<String, Set<String>>();
	private static AudioPlayerManager instance = null;

	private AudioResourceLoader cacheChecker;
	/**
	 * Url last started through the url-based API; empty when none is active, and reset when any
	 * player ends, stops or fails.
	 */
	private String activeId = "";
	/**
	 * Url set by playCurrent; it is played again when another player ends or is released, and
	 * cleared when the pending url itself ends or is released.
	 */
	private String pendingId;

	private AudioPlayerManager() {
	}

	public static synchronized AudioPlayerManager getInstance() {
		if (instance == null)
			instance = new AudioPlayerManager();

		return instance;
	}

	/** 音频本地缓存完成，回调 */
	@Override
	public void onResourcesCompleted(String localUrl, CompletedResource resource) {
		// An empty url cannot match a waiting entry, so the callback is ignored.
		if (StringUtil.isEmpty(localUrl)) {
			return;
		}
		Set<String> set = waitingIds.get(localUrl);
		if (set != null) {
			for (String id : set) {
				String playerId = id;
				if (StringUtil.isEmpty(playerId)) {
					playerId = localUrl;
				}
				AudioPlayerItem item = players.get(playerId);
				if (item != null) {
					// A pause requested while the download ran (switchTo sets it) wins: the
					// request is cleared and the player is not started.
					if (item.getRequestedStatus() == PlayState.Pause) {// 播放器已暂停
						item.setRequestedStatus(PlayState.Null);
					} else {
						// Only a player still in Download reports DownloadComplete; players in any
						// other state skip this status and just play.
						if (item.getPlayStatus() == PlayState.Download) {
							item.dispatchPlayStatus(id, localUrl, PlayState.DownloadComplete, item.getPosition(), item.getDuration());
						}

						item.play(resource.getCompleteFile().getAbsolutePath());
					}
				}
			}
			// The whole url entry is removed after one pass, so a later download of the same url
			// needs loadAndPlay to queue players again.
			waitingIds.remove(localUrl);
		}
	}

	/** 音频本地缓存失败，回调 */
	@Override
	public void onResourcesError(String localUrl, ErrorInfo errorInfo) {
		if (StringUtil.isEmpty(localUrl)) {
			return;
		}

		Set<String> set = waitingIds.get(localUrl);
		if (set != null) {
			for (String id : set) {
				String playerId = id;
				if (StringUtil.isEmpty(playerId)) {
					playerId = localUrl;
				}
				AudioPlayerItem item = players.get(playerId);
				// The failure is reported only when errorInfo is present.
				if (errorInfo != null) {
					AudioStatsReporter.report("voice", "download_failed", 0, errorInfo.getCode() + "_" + localUrl + "_" + errorInfo.getMessage());
				}
				if (item != null) {
					PlayState state = PlayState.DownloadError;
					// These four codes end in a DownloadError status, which AudioJsBridge reports
					// as 30103; any other code, or a missing errorInfo, makes the player stream
					// the remote url instead.
					if (errorInfo != null && (errorInfo.getCode() == 1003 || errorInfo.getCode() == 2019 || errorInfo.getCode() == 2007 || errorInfo.getCode() == 2012)) {
						item.dispatchPlayStatus(id, localUrl, state, item.getPosition(), item.getDuration());
					} else {
						// 播放远程资源
						item.play(localUrl);
					}
				}
			}
			// Removed just as on success, whichever branch each player took.
			waitingIds.remove(localUrl);
		}

	}

	/** 音频缓存过程中回调 */
	@Override
	public void onProgress(int progress, String localUrl) {
		// 文件缓存中
		if (StringUtil.isEmpty(localUrl)) {
			return;
		}
		Set<String> set = waitingIds.get(localUrl);
		if (set != null) {
			for (String id : set) {
				PlayState state = PlayState.Download;
				// 文件缓存中
				String playerId = id;
				if (StringUtil.isEmpty(playerId)) {
					playerId = localUrl;
				}
				AudioPlayerItem item = players.get(playerId);
				if (item != null) {
					// Sent through onBuffer in the Download state to each observer, which
					// AudioJsBridge turns into a load event; the waiting entry stays because the
					// download is still running.
					onBuffer(id, localUrl, state, progress);
				}
			}
		}
	}

	/** 增加监听 */
	public void addObserver(AudioPlayerListener observer) {
		if (observer != null) {
			observers.add(observer);
			// A new observer is brought up to date at once: it gets each existing player's current
			// status, and also its position when that player is playing or paused.
			for (AudioPlayerItem item : players.values()) {
				observer.onStatusChanged(item.getPlayerId(), item.getUrl(), item.getPlayStatus(), item.getPosition(), item.getDuration());
				if (item.getPlayStatus() == PlayState.Play || item.getPlayStatus() == PlayState.Pause) {
					observer.onProgress5(item.getPlayerId(), item.getUrl(), item.getPosition(), item.getDuration());
				}
			}
		}
	}

	/** 移除监听 */
	public void removeObserver(AudioPlayerListener observer) {
		if (observer != null) {
			observers.remove(observer);
		}
	}

	public PlayState getState(String url) {
		return queryState(url);
	}

	public boolean startPlay(String url) {
		// Starting a different url first stops the active one so the two do not play together; the
		// same url skips the stop.
		synchronized (activeId) {
			if (!StringUtil.isEqual(url, activeId)) {
				stopById(activeId);
			}
		}
		return playNow(url);
	}

	/**
	 * 带缓存的播放，原有逻辑播放
	 * 
	 * @param url
	 * @param rateYellow
	 * @return
	 */
	public boolean play(String url, boolean rateYellow) {
		// A volume of -1 is passed on unchanged to the new player.
		return playWithVolume(url, rateYellow, -1);
	}

	public boolean playWithVolume(String url, boolean rateYellow, float volume) {
		synchronized (activeId) {
			if (!StringUtil.isEqual(url, activeId)) {
				stopById(activeId);
			}
		}
		return startPlayWithVolume(url, rateYellow, volume);
	}

	public boolean switchTo(String newUrl) {
		synchronized (activeId) {
			if (!StringUtil.isEqual(newUrl, activeId)) {
				// Marking the old player as requested-paused means that, if it is still
				// downloading, onResourcesCompleted will not start it when the file arrives.
				notifyState(activeId, PlayState.Pause);
				pauseById(activeId);
			}
		}
		return playNow(newUrl);
	}

	private void notifyState(String id, PlayState playState) {
		// An empty player id makes setPlayerState use id as the registry key.
		setPlayerState("", id, playState);
	}

	private void setPlayerState(String playerId, String id, PlayState playState) {
		if (StringUtil.isEmpty(playerId)) {
			playerId = id;
		}
		synchronized (players) {
			if (players.get(playerId) != null) {
				logger.info("pause " + id);
				players.get(playerId).setRequestedStatus(playState);
			}
		}
	}

	/**
	 * 停止某个音频源的播放
	 * 
	 * @param id
	 * @return
	 */
	public boolean stopById(String id) {
		return stop(id);
	}

	/**
	 * 停止当前的播放
	 * 
	 * @return
	 */
	public boolean stopCurrent() {
		return stopById(activeId);
	}

	/**
	 * 暂停所有正在播放的实例
	 * 
	 */
	public void pauseAll() {
		synchronized (players) {
			Set<String> urls = players.keySet();
			if (urls != null) {
				Iterator<String> it = urls.iterator();
				while (it.hasNext()) {
					String url = it.next();
					AudioPlayerItem item = players.get(url);
					// Only players currently in Play are paused; others keep their state.
					if (item.getPlayStatus() == PlayState.Play) {
						item.pause();
					}
				}
			}
		}
	}

	/** 释放所有播放实例，清空缓存 */
	public void releaseAll() {
		synchronized (players) {
			Set<String> urls = Collections.synchronizedSet(players.keySet());
			if (urls != null) {
				Iterator<String> it = urls.iterator();
				while (it.hasNext()) {
					String url = it.next();
					AudioPlayerItem item = players.get(url);
					// Each player is stopped and the manager removed as its listener before the
					// registry is cleared.
					item.stop();
					item.removeListener(this);
				}
				players.clear();
			}
		}

	}

	public int getDuration(String url) {
		// The url serves as both player id and source, the way the url-based API keys its players.
		return loadDuration(url, url);
	}

	public boolean seek(String url, int time) {
		return seekTo(url, time);
	}

	public boolean playCurrent(String url) {
		// An empty url is rejected without touching the active player or pendingId.
		if (StringUtil.isEmpty(url)) {
			return false;
		}
		pendingId = url;
		return switchTo(url);
	}

	/**
	 * 暂停某个音频，并继续播放等待中的音频
	 * 
	 * @param url
	 * @return
	 */
	public boolean release(String url) {
		// Example: with pendingId "a", release("b") starts "a" again and then pauses "b";
		// release("a") only clears pendingId and pauses "a".
		if (!StringUtil.isEmpty(pendingId)) {
			if (!pendingId.equals(url)) {
				playNow(pendingId);
			} else {
				pendingId = "";
			}
		}
		return pauseById(url);
	}

	public boolean playNow(String url) {
		return startPlay(url, false);
	}

	public boolean startPlayWithVolume(String url, boolean rateYellow, float volume) {
		synchronized (activeId) {
			// The url becomes the active one before its player exists; the url-based API always
			// uses the url as player id too.
			activeId = url;
		}
		createAndPlay(url, url, rateYellow, volume);
		// Creation must come first because loadAndPlay looks the player up and reports
		// PlayErrorNoInit when it is missing; the method returns true whatever happens.
		loadAndPlay(url, rateYellow);
		return true;
	}

	public boolean startPlay(String url, boolean rateYellow) {
		return startPlayWithVolume(url, rateYellow, 1f);
	}

	/**
	 * 设置音量
	 * 
	 * @param url
	 * @param volume
	 */
	public void setVolume(String url, float volume) {
		setVolume2(url, volume);
	}

	/**
	 * 暂停播放
	 * 
	 * @param url
	 * @return
	 */
	public boolean pauseById(String url) {
		return pause(url);
	}

	// ===========================================下面是内部方法==================================
	/**
	 * 创建播放器
	 * 
	 * @param playerId
	 * @param url
	 * @param rateYellow
	 */
	public void createAndPlay(String playerId, String url, boolean rateYellow, float volume) {

		// An empty player id falls back to the url as registry key, while the item itself keeps
		// the id it was given.
		String key = playerId;
		if (StringUtil.isEmpty(key)) {
			key = url;
		}

		synchronized (players) {
			AudioPlayerItem item = players.get(key);
			// A new player gets the manager as listener, so its callbacks pass through
			// onStatusChanged, onProgress5 and onBuffer here.
			if (item == null) {
				item = new AudioPlayerItem(playerId, url, null, rateYellow, volume);
				item.addListener(this);
				players.put(key, item);
				item.dispatchPlayStatus(playerId, url, PlayState.Download, 0, 0);
			} else {
				// An existing player reports Download again only if it is in Null or its last
				// download failed; any other state leaves it untouched.
				if (item.getPlayStatus() == PlayState.Null || isDownloadError(item)) {
					item.dispatchPlayStatus(playerId, url, PlayState.Download, 0, 0);
				}
			}
		}
	}

	/** 播放 */
	public void loadAndPlay(String playerId, boolean rateYellow) {
		synchronized (players) {
			AudioPlayerItem item = players.get(playerId);
			if (item != null) {
				String url = item.getUrl();
				// Local files, non-network urls and rateYellow requests bypass the download: a
				// cached copy is preferred when it exists, otherwise the url is played directly.
				if (url.startsWith(FILE_PREFIX) || !StringUtil.isNetworkUrl(url) || rateYellow) {// rateYellow
																				// 为 true 时不走缓存下载
					File file = CacheManager.getInstance().getCacheFile(url);
					if (file != null && file.exists()) {
						item.play(file.getAbsolutePath());
					} else {
						item.play(url);
					}
				} else if (cacheChecker != null && cacheChecker.exists(url)) {
					synchronized (waitingIds) {
						if (!waitingIds.containsKey(url)) {
							waitingIds.put(url, new HashSet<String>());
						}
						waitingIds.get(url).add(playerId);
					}
					cacheChecker.download(this, url);
				} else {
					Set<String> set;
					// 加入缓存
					synchronized (waitingIds) {
						set = waitingIds.get(url);
						if (set == null) {
							set = new HashSet<String>();
							waitingIds.put(url, set);
						}
						set.add(playerId);
					}

					CacheResource.getInstance().getCacheResource(this, url);
				}
			} else {
				// A missing player is reported to observers as PlayErrorNoInit.
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
	}

	public boolean stop(String playerId) {
		boolean result = false;
		synchronized (players) {
			if (players.get(playerId) != null) {
				AudioPlayerItem item = players.get(playerId);
				logger.info("stop " + item.getUrl());
				result = item.stop();
			} else {
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
		return result;
	}

	public boolean pause(String playerId) {
		boolean result = false;
		synchronized (players) {
			if (players.get(playerId) != null) {
				AudioPlayerItem item = players.get(playerId);
				logger.info("pause " + item.getUrl());
				result = item.pause();
			} else {
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
		return result;
	}

	public void setVolume2(String playerId, float volume) {
		synchronized (players) {
			AudioPlayerItem item = players.get(playerId);
			if (item != null) {
				item.setVolume(volume);
			} else {
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
	}

	public boolean seekTo(String playerId, int msec) {
		boolean result = false;
		synchronized (players) {
			if (players.get(playerId) != null) {
				result = players.get(playerId).seekTo(msec);
			} else {
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
		return result;
	}

	/** 恢复暂停的播放 */
	public void resume2(String playerId) {
		synchronized (players) {
			AudioPlayerItem item = players.get(playerId);
			if (item != null) {
				// Resume applies only to a paused player; any other state is ignored without an
				// event.
				if (item.getPlayStatus() == PlayState.Pause) {
					item.startPlayback();
				}
			} else {
				onStatusChanged(playerId, "", PlayState.PlayErrorNoInit, 0, 0);
			}
		}
	}

	/**
	 * @param playerId
	 * @param url
	 * @param playState
	 * @param position
	 *            毫秒
	 * @param duration
	 *            毫秒
	 */
	@Override
	public void onStatusChanged(String playerId, String url, PlayState playState, int position, int duration) {
		// Observers are told first, then terminal states clean up.
		for (AudioPlayerListener observer : observers) {
			observer.onStatusChanged(playerId, url, playState, position, duration);
		}
		// Complete, Stop, PlayError and PlayErrorNoFile end a player: activeId is cleared
		// whichever player it was, and the ended player is removed from the registry.
		if (playState == PlayState.Complete || playState == PlayState.Stop || isPlayError(playState)) {
			synchronized (activeId) {
				activeId = "";
			}
			synchronized (players) {
				String playerId2 = playerId;
				if (StringUtil.isEmpty(playerId2)) {
					playerId2 = url;
				}
				AudioPlayerItem item = players.get(playerId2);
				if (item != null) {
					item.removeListener(this);
					players.remove(playerId2);
					// If playCurrent set a pending url and a different player just ended, the
					// pending url is played again; if the pending one ended, nothing restarts and
					// pendingId is cleared.
					if (!StringUtil.isEmpty(pendingId)) {
						if (!pendingId.equals(url)) {
							playNow(pendingId);
						} else {
							pendingId = "";
						}
					}
				}
			}
		}
	}

	public PlayState queryState(String url) {
		// Looks up by exact key, so a player keyed by id is found only by that id; an unknown key
		// reports Null.
		AudioPlayerItem item = players.get(url);
		if (item == null) {
			return PlayState.Null;
		}
		return item.getPlayStatus();
	}

	/**
	 * 获取播放器时长
	 * 
	 * @param playerId
	 * @param url
	 * @return 毫秒
	 */
	public int loadDuration(String playerId, String url) {
		// An existing player answers directly; otherwise a temporary item is prepared on the
		// cached file, or on the url when nothing is cached, to read the duration.
		AudioPlayerItem item = players.get(playerId);
		if (item == null) {
			item = new AudioPlayerItem(url, null, false);
			File file = CacheResource.getInstance().getCacheFile(url);
			if (file != null) {
				item.setPath(file.getAbsolutePath());// 有缓存文件取缓存文件
			} else {
				item.setPath(url);
			}
			int duration = 0;
			try {
				item.prepareSource();
				duration = item.getDuration();
			} catch (Exception e) {

			}
			// Any failure while preparing leaves the duration at 0.
			return duration;
		}
		return item.getDuration();

	}

	@Override
	public void onProgress5(String playerId, String url, int position, int duration) {
		for (AudioPlayerListener observer : observers) {
			observer.onProgress5(playerId, url, position, duration);
		}
	}

	@Override
	public void onBuffer(String playerId, String url, PlayState playState, int level) {
		for (AudioPlayerListener observer : observers) {
			observer.onBuffer(playerId, url, playState, level);
		}
	}

	/** 检查下载错误 */
	private boolean isDownloadError(AudioPlayerItem item) {
		// Covers the six download failure states; createAndPlay uses it to decide when a player
		// may report Download again.
		if (item.getPlayStatus() == PlayState.DownloadError || item.getPlayStatus() == PlayState.DownloadErrorSpaceNoEnough || item.getPlayStatus() == PlayState.DownloadErrorFileNoFind || item.getPlayStatus() == PlayState.DownloadErrorInStream
				|| item.getPlayStatus() == PlayState.DownloadErrorSaveError || item.getPlayStatus() == PlayState.DownloadErrorLockFile) {
			return true;
		} else {
			return false;
		}
	}

	/** 检查播放错误 */
	private boolean isPlayError(PlayState equalState) {
		// PlayErrorNoInit is not terminal here, so reporting a missing player leaves activeId and
		// the registry alone.
		if (equalState == PlayState.PlayError || equalState == PlayState.PlayErrorNoFile) {
			return true;
		} else {
			return false;
		}
	}

	/** 设置音频预加载loader */
	public void setCacheChecker(AudioResourceLoader cacheChecker) {
		// Read by later loadAndPlay calls; AudioJsBridge sets it through its own setCacheChecker.
		this.cacheChecker = cacheChecker;
	}
}
