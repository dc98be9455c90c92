/*
 * Wraps one SuperpoweredMediaPlayer for a single URL and tracks its playback status, plus a
 * pendingStatus flag that only the manager reads. play() picks from the current status whether to
 * prepare, reset then prepare, or just start, and then requests transient audio focus. Pause,
 * stop, completion and errors abandon focus and cancel the once-a-second progress messages. Every
 * status change and progress tick is pushed to the registered observers, and the player is
 * released when the last observer is removed or release() is called.
 */
package com.sybelio.jzt.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sybelio.audio.mediaplayer.superpowered.SuperpoweredMediaPlayer;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.FileUtil2;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class AudioPlayerItem {
	private Logger2 logger = new Logger2("AudioPlayerItem");
	private SuperpoweredMediaPlayer player = new SuperpoweredMediaPlayer();
	private String sourcePath = null;
	private boolean looping = false;
	/**
	 * -1 means no volume chosen; only values of 0 or more are ever sent to the player.
	 */
	private float volume = -1f;
	private float tempo = 1f;
	private String url = null;
	private Set<AudioPlaybackCallback> observers = new HashSet<AudioPlaybackCallback>();
	private PlayStatus status = PlayStatus.Null;
	/**
	 * The item never reads this itself; the manager sets Pause to keep a buffering item from
	 * starting, and Null to clear that.
	 */
	private PlayStatus pendingStatus = PlayStatus.Null;

	// 设置下一步audioItem 的状态
	public void setPendingStatus(PlayStatus pendingStatus) {
		this.pendingStatus = pendingStatus;
	}

	public PlayStatus getPendingStatus() {
		return pendingStatus;
	}

	/**
	 * On a permanent or transient focus loss while the player is running in Play, observers
	 * receive AudioFocusLoss; the item does not pause itself. Gain and duck events are ignored.
	 */
	private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (player.isPlaying()) {
					if (status == PlayStatus.Play) {
						for (AudioPlaybackCallback observer : observers) {
							observer.onStatusChanged2(url, PlayStatus.AudioFocusLoss);
						}
					}
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				break;
			}
		}
	};

	public AudioPlayerItem(String url, String sourcePath, boolean looping) {
		this.url = url;
		this.sourcePath = url;
		this.looping = looping;

		// A looping player keeps going, so only a non-looping completion sets Complete, abandons
		// focus and stops the progress ticks.
		player.setOnCompletionListener(new SuperpoweredMediaPlayer.OnCompletionListener() {
			public void onCompletion(SuperpoweredMediaPlayer mp) {
				logger.debug("onCompletion");
				if (!AudioPlayerItem.this.looping) {

					setStatus(AudioPlayerItem.this.url, PlayStatus.Complete);
					abandonFocus();

					progressHandler.removeMessages(MSG_PROGRESS);
				}
			}

		});

		// A player error sets PlayError, stops progress ticks and deletes the file at sourcePath.
		player.setOnErrorListener(new SuperpoweredMediaPlayer.OnErrorListener() {

			@Override
			public void onError(SuperpoweredMediaPlayer mp) {
				logger.debug("onError");
				setStatus(AudioPlayerItem.this.url, PlayStatus.PlayError);

				progressHandler.removeMessages(MSG_PROGRESS);
				FileUtil2.deleteFile(AudioPlayerItem.this.sourcePath);
			}

		});
	}

	public AudioPlayerItem(String url, String sourcePath, boolean looping, float volume) {
		this(url, sourcePath, looping);
		this.volume = volume;
	}

	public void addObserver(AudioPlaybackCallback observer) {
		if (observer != null) {
			observers.add(observer);
		}
	}

	/**
	 * Removing the last observer cancels progress ticks, releases the player and abandons focus.
	 */
	public void removeObserver(AudioPlaybackCallback observer) {
		if (observer != null) {
			observers.remove(observer);
			if (observers.size() == 0) {
				progressHandler.removeMessages(MSG_PROGRESS);
				player.release();
				abandonFocus();
			}
		}
	}

	public int getPosition() {
		return player.getCurrentPosition();
	}

	public int getDuration() {
		return player.getDuration();
	}

	public String getUrl() {
		return url;
	}

	public PlayStatus getStatus() {
		return status;
	}

	/**
	 * Observers receive the url argument as given, not this item's own url field.
	 */
	public void setStatus(String url, PlayStatus status) {
		logger.debug("setAudioPlayStatus : " + status.toString());

		this.status = status;
		for (AudioPlaybackCallback observer : observers) {
			observer.onStatusChanged2(url, this.status);
		}
	}

	private void notifyProgress(String url, int position, int duration) {
		for (AudioPlaybackCallback observer : observers) {
			observer.onProgress3(url, position, duration);
		}
	}

	public void release() {
		player.release();
		abandonFocus();
	}

	private void abandonFocus() {
		AudioManager am = (AudioManager) ApplicationContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(focusListener);
	}

	public boolean playSource(String source, boolean looping) {
		this.sourcePath = source;
		this.looping = looping;
		return play();
	}

	public boolean playFrom(String source) {
		this.sourcePath = source;
		return play();
	}

	/**
	 * Null, PlayError, BufferComplete and Buffer prepare and then fall through into the Pause case
	 * to start; Complete and Stop need a reset before preparing. Play changes nothing but still
	 * requests focus and returns true; any other status, such as BufferError, returns false. Any
	 * exception sets PlayErrorNoFile and deletes the source file.
	 */
	public boolean play() {
		logger.debug("play");
		try {
			switch (status) {
			case Null:
			case PlayError:
			case BufferComplete:
			case Buffer:
				prepare();
			case Pause:
				player.start();
				setStatus(url, PlayStatus.Play);
				progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
				break;
			case Complete:
			case Stop:
				// A stopped or completed player must be reset before it can be prepared again.
				player.reset();
				prepare();
				player.start();
				setStatus(url, PlayStatus.Play);
				progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
				break;
			case Play:

				break;
			default:
				return false;
			}
			AudioManager am = (AudioManager) ApplicationContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			setStatus(url, PlayStatus.PlayErrorNoFile);
			FileUtil2.deleteFile(this.sourcePath);
		}
		return false;
	}

	public void setSourcePath(String path) {
		this.sourcePath = path;
	}

	/**
	 * Sets the source, looping, prepares, then reapplies volume and tempo only when non-negative;
	 * exceptions reach the caller.
	 */
	public void prepare() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		player.setDataSource(new File(sourcePath));
		player.setLooping(looping);
		player.prepare();
		if (volume >= 0) {
			player.setVolume(volume);
		}
		if (tempo >= 0) {
			player.setTempo(tempo);
		}
	}

	private static final int PROGRESS_INTERVAL_MS = 1000;
	private static final int MSG_PROGRESS = 1;
	// 播放中每秒通知一次播放进度
	private Handler progressHandler = new Handler(Looper.getMainLooper()) {

		// Runs on the main looper and reschedules itself each second even while not playing, so
		// ticks end only through removeMessages; an exception before rescheduling also ends them.
		@Override
		public void handleMessage(Message msg) {
			try {
				if (player.isPlaying()) {
					notifyProgress(url, player.getCurrentPosition(), player.getDuration());
				}
				sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * If the player throws, false is returned and status, ticks and focus are left unchanged.
	 */
	public boolean pause() {
		logger.debug("pause");
		try {
			player.pause();
			setStatus(url, PlayStatus.Pause);
			progressHandler.removeMessages(MSG_PROGRESS);
			abandonFocus();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean stop() {
		logger.debug("stop");
		try {
			player.stop();
			setStatus(url, PlayStatus.Stop);
			progressHandler.removeMessages(MSG_PROGRESS);
			abandonFocus();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean seekTo(int progress) {
		logger.debug("seekTo");
		try {
			player.seekTo(progress);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Leaves status unchanged; startPlayback sets Buffer beforehand so the next play prepares
	 * again.
	 */
	public boolean reset() {
		logger.debug("reset");
		try {
			player.reset();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The value is kept even when negative, but only non-negative values reach the player, now or
	 * in a later prepare.
	 */
	public void setVolume(float value) {
		volume = value;
		if (player != null && volume >= 0) {
			player.setVolume(volume);
		}
	}

	public void setTempo(float value) {
		tempo = value;
		if (player != null && tempo >= 0) {
			player.setTempo(tempo);
		}
	}
}
