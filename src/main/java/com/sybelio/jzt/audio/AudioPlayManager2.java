/*
 * Keeps one shared registry of audio players keyed by URL and drives each through download,
 * playback and teardown. A play request goes to startPlayback, which creates or revives an
 * AudioPlayerItem and registers this manager as its observer. It then either plays a local path at
 * once or asks CacheResource to fetch the file, and onResourcesCompleted later hands the cached
 * file to the item. Status and progress events from items return through onStatusChanged2,
 * onProgress3 and onBufferProgress2 and are forwarded to every registered observer. activeUrl
 * holds the URL started last and previousUrl one to resume when another sound ends; an item that
 * completes, stops or fails is dropped from the registry.
 */
package com.sybelio.jzt.audio;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class AudioPlayManager2 implements GetResourcesObserver, AudioPlaybackCallback {

	private Logger2 logger = new Logger2("AudioPlayManager");
	/**
	 * Static map from URL to its player item. An entry lives from startPlayback until a Complete,
	 * Stop or play-error status removes it in onStatusChanged2, or until releaseAll clears the
	 * map.
	 */
	private static Map<String, AudioPlayerItem> playerItems = new ConcurrentHashMap<String, AudioPlayerItem>();

	private static AudioPlayManager2 instance = null;

	/**
	 * Lazily creates the single manager; the method is synchronized so two threads racing on the
	 * first call cannot create two managers.
	 */
	public static synchronized AudioPlayManager2 getInstance() {
		if (instance == null) {
			instance = new AudioPlayManager2();
		}
		return instance;
	}

	private AudioPlayManager2() {
	}

	/**
	 * Called when the cache finishes fetching key. A pending Pause means the URL was paused while
	 * still buffering, so the item is not started and the flag is just cleared. Otherwise Buffer
	 * becomes BufferComplete, and playFrom prepares and starts the cached file.
	 */
	@Override
	public void onResourcesCompleted(String key, CompletedResource completeResources) {
		AudioPlayerItem audioPlayItem = playerItems.get(key);
		if (audioPlayItem != null) {
			if (audioPlayItem.getPendingStatus() != PlayStatus.Pause) {
				if (audioPlayItem.getStatus() == PlayStatus.Buffer) {
					audioPlayItem.setStatus(key, PlayStatus.BufferComplete);
				}
				audioPlayItem.playFrom(completeResources.getCompleteFile().getAbsolutePath());
			} else {
				audioPlayItem.setPendingStatus(PlayStatus.Null);
			}
			
		}
	}

	/**
	 * Marks the item BufferError; startPlayback treats any buffer error as retryable and sets
	 * Buffer again on the next request.
	 */
	@Override
	public void onResourcesError(String key, ErrorInfo info) {
		AudioPlayerItem audioPlayItem = playerItems.get(key);
		if (audioPlayItem != null) {
			audioPlayItem.setStatus(key, PlayStatus.BufferError);
		}
	}

	/**
	 * Download percentage is forwarded as buffer progress only while the URL still has a
	 * registered item.
	 */
	@Override
	public void onProgress(int progressComplete, String key) {

		AudioPlayerItem audioPlayItem = playerItems.get(key);
		if (audioPlayItem != null) {
			onBufferProgress2(key, progressComplete);
		}
	}

	/**
	 * CopyOnWriteArraySet lets observers add or remove themselves from inside a callback without
	 * breaking the forwarding loops.
	 */
	private Set<AudioPlaybackCallback> observers = new CopyOnWriteArraySet<AudioPlaybackCallback>();

	public void addObserver(AudioPlaybackCallback observer) {
		if (observer != null) {
			observers.add(observer);

			// Replays current state to the new observer: the status of every item, plus position
			// and duration for items in Play or Pause, so a view attached mid-playback starts in
			// sync.
			for (AudioPlayerItem item : playerItems.values()) {
				observer.onStatusChanged2(item.getUrl(), item.getStatus());
				if (item.getStatus() == PlayStatus.Play || item.getStatus() == PlayStatus.Pause) {
					observer.onProgress3(item.getUrl(), item.getPosition(), item.getDuration());
				}
			}
		}
	}

	public void removeObserver(AudioPlaybackCallback observer) {
		if (observer != null) {
			observers.remove(observer);
		}
	}

	/**
	 * Returns Null both for an empty URL and for a URL with no registered item.
	 */
	public PlayStatus getStatus(String url) {
		PlayStatus ret = PlayStatus.Null;
		if (StringUtils.isEmpty(url)) {
			return ret;
		}
		AudioPlayerItem item = playerItems.get(url);
		if (item != null) {
			ret = item.getStatus();
		}

		return ret;
	}

	/**
	 * 停止当前音频并播放
	 */
	public boolean stopOthersAndPlay(String url) {
		// The previously started URL is stopped only when it differs from url; asking again for
		// the same URL reaches play, which does nothing to an item already in Play.
		synchronized (activeUrl) {
			if (!StringUtils.isEquals(url, activeUrl)) {
				stopUrl(activeUrl);
			}
		}
		return play(url);
	}

	/**
	 * 开始播放，并设置了循环标志
	 * 
	 * @param url
	 * @param looping
	 * @return
	 */
	public boolean playWithLoopFlag(String url, boolean looping) {
		// A volume of -1 leaves the player volume untouched, because the item only applies values
		// of 0 or more.
		return startPlayback(url, looping, -1, false);
	}

	/**
	 * 循环播放
	 * 
	 * @param url
	 * @param looping
	 *            是否循环
	 * @return
	 */
	public boolean playLooping(String url, boolean looping) {
		return playWithVolume(url, looping, -1);
	}

	/**
	 * 播放，可设置播放音量
	 * 
	 * @param url
	 * @param looping
	 *            是否循环
	 * @param volume
	 *            音量大小
	 * @return
	 */
	public boolean playWithVolume(String url, boolean looping, float volume) {
		synchronized (activeUrl) {
			if (!StringUtils.isEquals(url, activeUrl)) {
				stopUrl(activeUrl);
			}
		}
		return startPlayback(url, looping, volume, false);
	}

	/**
	 * URL most recently passed to startPlayback, or the empty string when none is active;
	 * onStatusChanged2 resets it when that sound ends, and stopUrl or pauseUrl return false for
	 * the empty value.
	 */
	private String activeUrl = "";

	/**
	 * 暂停当前音频并播放
	 */
	public boolean pauseOthersAndPlay(String url) {
		// The previous URL gets a pending Pause before being paused, so if it is still buffering,
		// onResourcesCompleted will not start it when its download finishes.
		synchronized (activeUrl) {
			if (!StringUtils.isEquals(url, activeUrl)) {
				// 暂停上次播放的音频
				setStatus(activeUrl, PlayStatus.Pause);
				pauseUrl(activeUrl);
			}
		}
		return play(url);
	}

	/**
	 * 获取指定url的音频总时长
	 * 
	 * @param url
	 * @return
	 */
	public int getDuration(String url) {
		// Returns 0 for an empty URL, for an uncached URL and when preparing fails. A registered
		// item reports its own player's duration; otherwise a throwaway item is prepared from the
		// cached file only to read the duration, then released.
		if (StringUtils.isEmpty(url)) {
			return 0;
		}
		AudioPlayerItem item;
		item = playerItems.get(url);// 获取指定音频item实例
		if (item == null) {// 该音频不在播放列表中（非播放/播放完毕）
			int duration = 0;
			// 新建音频item，准备缓存
			item = new AudioPlayerItem(url, null, false);
			File cacheFile = CacheResource.getInstance().getCacheFile(url);
			// 判断该音频文件是否已经缓存
			if (cacheFile != null) {// 已缓存
				item.setSourcePath(cacheFile.getAbsolutePath());
				try {
					item.prepare();
					duration = item.getDuration();
				} catch (Exception e) {
				}
			} else {
				ToastUtil.makeText("找不到播放路径!").show();
			}
			item.release();
			return duration;
		} else {// 该音频正在播放或已经被播放过 ( AudioPlayerItem状态缓冲/播放/停止)
			return item.getDuration();
		}

	}

	/**
	 * URL last started through playUrl; when another sound ends (onStatusChanged2) or is paused
	 * through pauseTrack, this URL is played again, and it is cleared when it is itself the one
	 * ending or paused.
	 */
	private String previousUrl;

	/**
	 * 播放指定url的音频文件
	 * 
	 * @param url
	 * @return
	 */
	public boolean playUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return false;
		} else {
			previousUrl = url;
			return pauseOthersAndPlay(url);
		}

	}

	/**
	 * 暂停播放指定url的音频文件
	 * 
	 * @param url
	 * @return
	 */
	public boolean pauseTrack(String url) {

		// Pausing previousUrl itself forgets it; pausing any other URL first resumes previousUrl.
		// Example: playUrl("b"), then play("c"), then pauseTrack("c") plays "b" again and pauses
		// "c".
		if (!StringUtils.isEmpty(previousUrl)) {
			if (previousUrl.equals(url)) {
				previousUrl = "";
			} else {
				play(previousUrl);
			}
		}
		return pauseUrl(url);
	}

	/**
	 * 播放指定url的音频文件
	 * 
	 * @param url
	 * @return
	 */
	public boolean play(String url) {
		return playWithLoopFlag(url, false);
	}

	/**
	 * 同步播放指定url的音频文件
	 * 
	 * @param url
	 * @return
	 */
	public boolean playSync(String url) {
		// Identical to play except that the cache is asked through getCacheResourceSync instead of
		// getCacheResource.
		return startPlayback(url, false, -1, true);
	}

	/**
	 * 播放指定url的音频
	 * 
	 * @param url
	 *            播放url
	 * @param looping
	 *            是否循环
	 * @param volume
	 *            音量大小
	 * @return
	 */
	public boolean startPlayback(String url, boolean looping, float volume, boolean isSync) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		// activeUrl moves to this URL before the lookup, so the next stop-others or pause-others
		// call targets it.
		synchronized (activeUrl) {// 开启音频缓存标识符 activeUrl --> url
			activeUrl = url;
		}
		// Lookup, insertion and the cache request happen under one lock, so two calls for the same
		// URL cannot create two items. A new item starts in Buffer; an existing item in Null or a
		// buffer error goes back to Buffer; a Complete item goes to Buffer with its pending status
		// cleared and its player reset; Play or Pause items keep their status.
		synchronized (playerItems) {
			AudioPlayerItem item = playerItems.get(url);
			// 该音频不在播放列表中
			if (item == null) {
				// 新建该音频播放item
				item = new AudioPlayerItem(url, null, looping, volume);
				// 添加回调监听
				item.addObserver(this);
				// 播放列表添加该音频item
				playerItems.put(url, item);
				// 设置音频item状态 :缓冲
				item.setStatus(url, PlayStatus.Buffer);
			} else {
				// 该音频items已存于播放列表中
				if (item.getStatus() == PlayStatus.Null || isBufferError(item)) { // 播放状态：空闲
																					// || 缓冲出错
					item.setStatus(url, PlayStatus.Buffer);
				}
				// 该音频已播放完毕
				if (item.getStatus() == PlayStatus.Complete) { // 播放完成
					item.setStatus(url, PlayStatus.Buffer);// 设置状态：缓冲
					// 下一步等待状态：空闲
					item.setPendingStatus(PlayStatus.Null);
					// 重置该音频状态，准备播放
					item.reset();
				}

			}
			// 设置音量
			item.setVolume(volume);
			if (url.startsWith("file://") || !StringUtils.isUrl(url)) {
				item.playFrom(url);
				return true;
			}

			// For remote URLs playback starts later from onResourcesCompleted, so a true result
			// means only that the request was accepted.
			if (isSync) {
				CacheResource.getInstance().getCacheResourceSync(this, url);
			} else {
				// 缓存该音频
				CacheResource.getInstance().getCacheResource(this, url);
			}

		}
		return true;
	}

	/**
	 * 设置音频速度
	 * 
	 * @param url
	 * @param tempo
	 */
	public void setTempo(String url, int tempo) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		synchronized (playerItems) {
			AudioPlayerItem item = playerItems.get(url);
			if (item != null) {
				// Maps a 0–100 scale with 50 as normal speed: 50 gives 1.0, 0 gives 0.5, 100 gives
				// 1.5. Values below -50 give a negative tempo, which the item stores but never
				// sends to the player.
				item.setTempo(1f + ((float) (tempo - 50) / 100f));
			}
		}
	}

	/**
	 * 设置音量
	 * 
	 * @param url
	 * @param volume
	 */
	public void setVolume(String url, float volume) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		synchronized (playerItems) {
			AudioPlayerItem item = playerItems.get(url);
			if (item != null) {
				item.setVolume(volume);
			}
		}
	}

	/**
	 * 暂停url的音频
	 * 
	 * @param url
	 * @return
	 */
	public boolean pauseUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		// Returns the item's pause result, or false for an empty or unregistered URL.
		synchronized (playerItems) {
			if (playerItems.get(url) != null) {
				logger.info("pause " + url);
				return playerItems.get(url).pause();
			}
		}
		return false;
	}

	/**
	 * 设置下一步audioItem 的状态
	 * 
	 * @param url
	 */
	private void setStatus(String url, PlayStatus status) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		synchronized (playerItems) {
			if (playerItems.get(url) != null) {
				logger.info("pause " + url);
				playerItems.get(url).setPendingStatus(status);
			}
		}
	}

	/**
	 * A successful stop sets Stop, which through onStatusChanged2 removes the item from the
	 * registry.
	 */
	public boolean stopUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		synchronized (playerItems) {
			if (playerItems.get(url) != null) {
				logger.info("stop " + url);
				return playerItems.get(url).stop();
			}
		}
		return false;
	}

	public boolean stopActive() {
		return stopUrl(activeUrl);
	}

	/**
	 * Only items in Play are paused; an item still buffering will start once its download
	 * completes, since no pending Pause is set here.
	 */
	public void pauseAll() {
		synchronized (playerItems) {
			Set<String> keySet = playerItems.keySet();

			if (keySet != null) {
				for (String key : keySet) {
					AudioPlayerItem item = playerItems.get(key);
					if (item.getStatus() == PlayStatus.Play) {
						item.pause();
					}
				}
			}
		}
	}

	/**
	 * Each item is stopped and then detached; detaching the last observer releases its player.
	 * ConcurrentHashMap key iteration tolerates the removals that Stop triggers through
	 * onStatusChanged2.
	 */
	public void releaseAll() {
		synchronized (playerItems) {
			Set<String> keySet = Collections.synchronizedSet(playerItems.keySet());
			if (keySet != null) {
				for (String key : keySet) {
					AudioPlayerItem item = playerItems.get(key);
					item.stop();
					item.removeObserver(this);
				}
				playerItems.clear();
			}
		}
	}

	/**
	 * False for an empty or unregistered URL, or when the item's seek throws.
	 */
	public boolean seekTo(String url, int progress) {
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		boolean success = false;
		synchronized (playerItems) {
			if (playerItems.get(url) != null) {
				success = playerItems.get(url).seekTo(progress);
			}
		}
		return success;
	}

	/**
	 * The reported status is forwarded first, then re-read from the item, since it may have
	 * changed during forwarding. On Complete, Stop or a play error, activeUrl is cleared and the
	 * item is detached and removed. Then previousUrl is played again, unless it is the URL that
	 * just ended, in which case it is forgotten.
	 */
	@Override
	public void onStatusChanged2(String url, PlayStatus status) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		for (AudioPlaybackCallback observer : observers) {
			observer.onStatusChanged2(url, status);
		}
		synchronized (playerItems) {
			AudioPlayerItem item = playerItems.get(url);
			if (item != null) {
				status = item.getStatus();
			}
		}

		if ((status == PlayStatus.Complete) || (status == PlayStatus.Stop) || isPlayError(status)) {
			synchronized (activeUrl) {
				activeUrl = "";
			}
			synchronized (playerItems) {
				AudioPlayerItem item = playerItems.get(url);
				if (item != null) {
					item.removeObserver(this);
					playerItems.remove(url);
					// 结束上一首音频播放，在播放上个资源
					if (!StringUtils.isEmpty(previousUrl)) {
						if (previousUrl.equals(url)) {
							previousUrl = "";
						} else {
							play(previousUrl);
						}
					}
				}
			}
		}
	}

	/**
	 * Playback position ticks from items are passed through unchanged to every observer.
	 */
	@Override
	public void onProgress3(String url, int position, int duration) {
		for (AudioPlaybackCallback observer : observers) {
			observer.onProgress3(url, position, duration);
		}

	}

	@Override
	public void onBufferProgress2(String url, int percent) {

		for (AudioPlaybackCallback observer : observers) {
			observer.onBufferProgress2(url, percent);
		}
	}

	/**
	 * Any of these buffer failures lets startPlayback retry the URL by setting Buffer again.
	 */
	private boolean isBufferError(AudioPlayerItem item) {
		return item.getStatus() == PlayStatus.BufferError || item.getStatus() == PlayStatus.BufferErrorSpaceNoEnough
				|| item.getStatus() == PlayStatus.BufferErrorFileNoFind || item.getStatus() == PlayStatus.BufferErrorInStream
				|| item.getStatus() == PlayStatus.BufferErrorSaveError || item.getStatus() == PlayStatus.BufferErrorLockFile;
	}

	/**
	 * Play failures end an item in onStatusChanged2 just like Complete or Stop.
	 */
	private boolean isPlayError(PlayStatus status) {
		return status == PlayStatus.PlayError || status == PlayStatus.PlayErrorNoFile;
	}
}
