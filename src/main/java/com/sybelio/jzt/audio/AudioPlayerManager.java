/*
 * Keeps one ExoAudioPlayer per audio key in a process-wide map, where the key is also the media
 * path, and offers play, pause, stop, seek and volume by key through a lazily created singleton.
 * The manager registers itself as the listener of each player it creates and forwards every status
 * and progress callback to its own listeners. Once a player reports Complete, Stop or a play
 * error, the manager drops it from the map and starts any pending key. currentKey follows the
 * latest startPlayback, so pauseCurrent, stopCurrent and switchPlay can act on it.
 */
package com.sybelio.jzt.audio;

import com.sybelio.utils.StringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AudioPlayerManager implements AudioPlayerListener {
	/**
	 * An entry lives from startPlayback until its player reports Complete, Stop, PlayError or
	 * PlayErrorNoFile, or until stopAll runs.
	 */
	private static Map<String, ExoAudioPlayer> players = new ConcurrentHashMap<String, ExoAudioPlayer>();
	private com.sybelio.logcore.Logger2 log = new com.sybelio.logcore.Logger2("ExoPlayerManager");

	private static AudioPlayerManager instance = null;
	private Set<AudioPlayerListener> listeners = new HashSet<AudioPlayerListener>();
	/**
	 * Key of the latest startPlayback. It is reset to "" when any player reaches a terminal
	 * status, not only the current one.
	 */
	private String currentKey = "";

	/**
	 * onStatusChanged starts this key after another player finishes, and clears it instead if it
	 * is the key that finished.
	 */
	private String pendingKey; // 待播放音频key

	private AudioPlayerManager() {
	}

	synchronized public static AudioPlayerManager getInstance() {
		if (instance == null) {
			instance = new AudioPlayerManager();
		}
		return instance;
	}

	/**
	 * A new listener first receives the status of every live player, plus position and duration
	 * for those in Play or Pause, so it starts in sync.
	 */
	public void addListener(AudioPlayerListener listener) {
		if (null != listener) {
			listeners.add(listener);

			for (ExoAudioPlayer audio : players.values()) {
				listener.onStatusChanged(audio.getKey(), audio.getStatus());
				if (audio.getStatus() == PlayStatus.Play
						|| audio.getStatus() == PlayStatus.Pause) {
					listener.onProgress2(audio.getKey(),
							audio.getCurrentPosition(), audio.getDuration());
				}
			}
		}
	}

	public void removeListener(AudioPlayerListener listener) {
		if (null != listener) {
			listeners.remove(listener);
		}
	}

	/**
	 * A finished or stopped key reads Null, because onStatusChanged drops its player from the map.
	 */
	public PlayStatus getStatus(String audioKey) {
		if (StringUtils.isEmpty(audioKey)) {
			return PlayStatus.Null;
		}

		ExoAudioPlayer audio = players.get(audioKey);
		if (null == audio) {
			return PlayStatus.Null;
		}

		return audio.getStatus();
	}

	@Override
	public void onStatusChanged(String key, PlayStatus status) {
		if (StringUtils.isEmpty(key)) {
			return;
		}

		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onStatusChanged(key, status);
		}

		// Buffer errors are not terminal here: the player stays in the map so that startPlayback
		// can retry it.
		if (status == PlayStatus.Complete || status == PlayStatus.Stop
				|| isErrorStatus(status)) {

			synchronized (currentKey) {
				currentKey = "";
			}

			// Java monitors are reentrant, so this works when the callback fires from inside
			// stop() on the same thread while stop() holds the players lock.
			synchronized (players) {
				ExoAudioPlayer audio = players.get(key);
				if (null != audio) {
					// If the manager was the player's last listener, detaching makes
					// ExoAudioPlayer release its wrapper.
					audio.removeListener(this);
					players.remove(key);
			
					//连播
					if(!StringUtils.isEmpty(pendingKey)) {
						if(pendingKey.equals(key)) {
							pendingKey = "";
						}else {
							play(pendingKey);
						}
					}
				}
			}
		}
	}

	@Override
	public void onProgress2(String key, int progress, int duration) {
		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onProgress2(key, progress, duration);
		}
	}

	@Override
	public void onSecondaryProgress(String key, int bufferedProgress,
			int duration) {
		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onSecondaryProgress(key, bufferedProgress, duration);
		}
	}

	@Override
	public void onBufferProgress(String key, int percentage) {
		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onBufferProgress(key, percentage);
		}
	}

	public boolean play(String audioKey) {
		return playLooping(audioKey, false);
	}

	public boolean playLooping(String audioKey, boolean looping) {
		return startPlayback(audioKey, looping, -1.0f);
	}

	/**
	 * Returns true whenever the key is non-empty; a failed start shows up only as a status sent to
	 * listeners.
	 */
	public boolean startPlayback(final String audioKey, final boolean looping, final float volume) {

		if (StringUtils.isEmpty(audioKey)) {
			return false;
		}

		synchronized (currentKey) {
			currentKey = audioKey;
		}

		synchronized (players) {
			ExoAudioPlayer audio = players.get(audioKey);
			// looping and the constructor volume only matter for a new player; an existing player
			// keeps its looping mode.
			if (null == audio) {
				audio = new ExoAudioPlayer(audioKey, looping, volume);
				audio.addListener(this);
				players.put(audioKey, audio);
				audio.updateStatus(audioKey, PlayStatus.Buffer);
			} else {
				// A buffer-error status would fall to play()'s default case and return false;
				// resetting it to Buffer makes play() prepare again.
				if (audio.getStatus() == PlayStatus.Null || isBufferError(audio)) {
					audio.updateStatus(audioKey, PlayStatus.Buffer);
				}
			}

			// The -1 passed by play() and playLooping() is stored but leaves the current volume
			// untouched.
			audio.setVolume(volume);
			audio.playFile(audioKey);

			return true;
		}
	}

	// 播放切换
	public boolean switchPlay(String audioKey) {
		// Stopping the old key sends Stop back into onStatusChanged, which removes that player and
		// clears currentKey before play() sets the new one. For the same key, a paused player
		// resumes and a playing one is left as is.
		synchronized (currentKey) {
			if (!StringUtils.isEqual(audioKey, currentKey)) {
				stop(currentKey);
			}
		}
		return play(audioKey);
	}

	public boolean pause(String audioKey) {
		boolean result = false;
		if (!StringUtils.isEmpty(audioKey)) {
			synchronized (players) {
				if (null != players.get(audioKey)) {
					log.error("pause " + audioKey);
					result = players.get(audioKey).pause();
				}
			}
		}
		return result;
	}

	public boolean pauseCurrent() {
		return pause(currentKey);
	}

	public boolean stopCurrent() {
		return stop(currentKey);
	}

	public boolean isPlaying(String audioKey) {
		boolean result = false;
		synchronized (players) {
			if (null != players.get(audioKey)) {
				log.error("pause " + audioKey);
				result = players.get(audioKey).isPlaying();
			}
		}
		return result;
	}

	public String getCurrentKey() {
		return this.currentKey;
	}

	/**
	 * On success, the player's Stop status comes back through onStatusChanged, which removes it
	 * from the map.
	 */
	public boolean stop(final String audioKey) {
		boolean result = false;
		if (!StringUtils.isEmpty(audioKey)) {
			synchronized (players) {
				if (null != players.get(audioKey)) {
					log.error("stop " + audioKey);
					result = players.get(audioKey).stop();
				}
			}
		}
		return result;
	}

	public boolean seekTo(String audioKey, int msec) {
		if (!StringUtils.isEmpty(audioKey)) {
			synchronized (players) {
				if (null != players.get(audioKey)) {
					return players.get(audioKey).seekTo(msec);
				}
			}
		}
		return false;
	}

	public void setVolume(String audioKey, float volume) {
		if (StringUtils.isEmpty(audioKey)) {
			return;
		}
		synchronized (players) {
			ExoAudioPlayer audio = players.get(audioKey);
			if (null != audio) {
				audio.setVolume(volume);
			}
		}
	}

	public void stopAll() {
		synchronized (players) {
			// Each stop() removes its own entry through onStatusChanged during the loop. The
			// ConcurrentHashMap key view tolerates this without throwing, and clear() drops
			// whatever is left.
			Set<String> audios = Collections.synchronizedSet(players.keySet());
			if (null != audios) {
				for (String e : audios) {
					ExoAudioPlayer audio = players.get(e);
					audio.stop();
					audio.removeListener(this);
				}
				players.clear();
			}
		}
	}


	private boolean isErrorStatus(PlayStatus status) {
		if (status == PlayStatus.PlayError
				|| status == PlayStatus.PlayErrorNoFile) {
			return true;
		}
		return false;
	}

	/**
	 * Matches the six buffer-error statuses that startPlayback treats as retryable.
	 */
	private boolean isBufferError(ExoAudioPlayer audio) {
		if (audio.getStatus() == PlayStatus.BufferError
				|| audio.getStatus() == PlayStatus.BufferErrorSpaceNoEnough
				|| audio.getStatus() == PlayStatus.BufferErrorFileNoFind
				|| audio.getStatus() == PlayStatus.BufferErrorInStream
				|| audio.getStatus() == PlayStatus.BufferErrorSaveError
				|| audio.getStatus() == PlayStatus.BufferErrorLockFile) {
			return true;
		}

		return false;
	}

	/**
	 * Returns 0 for an empty or unknown key.
	 */
	public int getDuration(String audioKey) {
		int dur = 0;
		if (StringUtils.isEmpty(audioKey)) {
			return dur;
		}

		ExoAudioPlayer audio = players.get(audioKey);
		return audio != null ? audio.getDuration() : dur;
	}

	public int getVideoWidth(String audioKey) {
		if (StringUtils.isEmpty(audioKey)) {
			return 0;
		}
		return players.get(audioKey) != null ? players.get(audioKey)
				.getVideoWidth() : 0;
	}

	public int getVideoHeight(String audioKey) {
		if (StringUtils.isEmpty(audioKey)) {
			return 0;
		}
		return players.get(audioKey) != null ? players.get(audioKey)
				.getVideoHeight() : 0;
	}
}
