/*
 * Plays one audio file or bundled asset through an Android MediaPlayer, keeping a PlayStatus and
 * sending status changes and once-a-second progress to AudioPlaybackCallback listeners. play()
 * uses the current status to decide whether to reset, prepare the source with prepareSource(), and
 * start, and then requests transient audio focus. pause() and stop() cancel the progress ticks and
 * abandon focus. Completion and errors arrive through MediaPlayer listeners set in the
 * constructor, and a playback error also deletes the source file. Focus loss is only reported to
 * listeners, and removing the last listener releases the MediaPlayer.
 */
package com.sybelio.jzt.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class AudioPlayer {
	/**
	 * Every progress tick uses this one message code, so a single removeMessages(MSG_PROGRESS)
	 * cancels whatever tick is pending; ticks repeat every 1000 ms.
	 */
	private static final int MSG_PROGRESS = 1;
	private static final int PROGRESS_INTERVAL_MS = 1000;

	private com.sybelio.logcore.Logger2 log = new com.sybelio.logcore.Logger2(
			"AudioPlayerItem");
	private MediaPlayer player = new MediaPlayer();
	private String sourcePath = null;
	private boolean looping = false;
	/**
	 * -1 means no volume override; play() and setVolume only push values of 0 or more to the
	 * player.
	 */
	private float volume = -1.0f;

	private String audioKey = null;

	private Set<AudioPlaybackCallback> listeners = new HashSet<AudioPlaybackCallback>();
	private PlayStatus status = PlayStatus.Null;
	private PlayStatus requestedStatus = PlayStatus.Null;

	public void setRequestedStatus(PlayStatus reqStatus) {
		requestedStatus = reqStatus;
	}

	public PlayStatus getRequestedStatus() {
		return requestedStatus;
	}

	/**
	 * Listeners get AudioFocusLoss only for a full or transient loss while the player is running
	 * in Play status. The status field stays Play and playback is not paused here, and any
	 * exception is swallowed.
	 */
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			try {
				if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
						|| focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					// Notify listeners that focus was lost while playing
					if (player.isPlaying() && status == PlayStatus.Play) {
						Iterator<AudioPlaybackCallback> i = listeners
								.iterator();
						while (i.hasNext()) {
							AudioPlaybackCallback listener = i.next();
							listener.onStatusChanged2(audioKey,
									PlayStatus.AudioFocusLoss);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Runs on the main looper. Each tick reports position and duration only while playing, then
	 * reschedules itself whatever the state, so the chain runs until pause, stop, completion,
	 * error or last-listener removal calls removeMessages.
	 */
	private Handler progressHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (player.isPlaying()) {
					notifyProgress(audioKey, player.getCurrentPosition(),
							player.getDuration());
				}
				sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
			} catch (Exception e) {
			}
		}
	};

	public AudioPlayer(String audioKey, String sourcePath, boolean looping) {
		this.audioKey = audioKey;
		this.sourcePath = sourcePath;
		this.looping = looping;

		// Reads the looping field when completion fires, so a later playFileLooping change
		// applies; a looping player never reports Complete.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				log.debug("onCompletion");
				if (!AudioPlayer.this.looping) {
					updateStatus(audioKey, PlayStatus.Complete);
					progressHandler.removeMessages(MSG_PROGRESS);
				}
			}
		});

		// Reads sourcePath when the error fires and deletes that file. Returning false tells
		// MediaPlayer the error was not handled, so its completion listener runs next, and a
		// non-looping player then moves from PlayError to Complete.
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int arg1, int arg2) {
				log.debug("onError");
				updateStatus(audioKey, PlayStatus.PlayError);
				progressHandler.removeMessages(MSG_PROGRESS);
				// 播放出错时删除音频文件
				FileUtil2.deleteFile(AudioPlayer.this.sourcePath);
				return false;
			}
		});
	}

	public AudioPlayer(String audioKey, String sourcePath, boolean looping,
			float volume) {
		// The volume is only stored here; play() is what first applies it.
		this(audioKey, sourcePath, looping);
		this.volume = volume;
	}

	public AudioPlayer(String audioKey, String sourcePath, boolean looping,
			SurfaceHolder holder) {
		this(audioKey, sourcePath, looping);
		// Attaches the surface for video output before any source is prepared.
		player.setDisplay(holder);
	}

	public void addListener(AudioPlaybackCallback listener) {
		if (null != listener) {
			listeners.add(listener);
		}
	}

	public void removeListener(AudioPlaybackCallback listener) {
		if (null != listener) {
			listeners.remove(listener);

			// When the last listener leaves, the MediaPlayer is released and focus abandoned, so
			// this object cannot play again after that.
			if (listeners.size() == 0) {
				progressHandler.removeMessages(MSG_PROGRESS);
				player.release();
				abandonAudioFocus();
			}
		}
	}

	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public int getDuration() {
		return player.getDuration();
	}

	public String getAudioKey() {
		return audioKey;
	}

	public PlayStatus getStatus() {
		return status;
	}

	public void updateStatus(String key, PlayStatus sta) {
		log.debug("setAudioPlayStatus : " + sta.toString());

		// The field is set before listeners run, so a listener calling getStatus inside the
		// callback sees the new value.
		this.status = sta;

		Iterator<AudioPlaybackCallback> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlaybackCallback listener = i.next();
			listener.onStatusChanged2(key, this.status);
		}
	}

	private void notifyProgress(String key, int progress, int duration) {
		Iterator<AudioPlaybackCallback> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlaybackCallback listener = i.next();
			listener.onProgress3(key, progress, duration);
		}
	}

	public void release() {
		player.release();
		abandonAudioFocus();
	}

	private void abandonAudioFocus() {
		AudioManager audioManager = (AudioManager) ApplicationContextHolder
				.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.abandonAudioFocus(audioFocusListener);
	}

	/**
	 * The new path and looping take effect only when play() re-prepares, that is, from Stop, Null,
	 * PlayError, Buffer or BufferComplete. From Pause, the old source resumes.
	 */
	public boolean playFileLooping(String path, boolean looping) {
		this.sourcePath = path;
		this.looping = looping;

		return play();
	}

	public boolean playFile(String path) {
		this.sourcePath = path;

		return play();
	}

	public boolean play() {
		log.debug("play");

		try {
			// Applied on every play call, so a volume stored by the constructor reaches the
			// player.
			if (volume >= 0) {
				player.setVolume(volume, volume);
			}

			// Cases fall through. Stop resets, prepares and starts; Null, PlayError, Buffer and
			// BufferComplete prepare and start; Pause only starts. Play changes nothing but still
			// returns true, and any other status, such as Complete, returns false without
			// requesting focus.
			switch (status) {
			case Stop:
				player.reset();
			case Null:
			case PlayError:
			case Buffer:
			case BufferComplete:
				prepareSource();
			case Pause: {
				player.start();
				updateStatus(audioKey, PlayStatus.Play);
				// Each start queues a first tick one second out, and the handler keeps the chain
				// going from there.
				progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS,
						PROGRESS_INTERVAL_MS);
			}
				break;
			case Play:
				break;

			default:
				return false;
			}

			// Focus is requested after a successful start, and again on each call made while
			// already in Play.
			AudioManager audioManager = (AudioManager) ApplicationContextHolder
					.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager
					.requestAudioFocus(audioFocusListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			updateStatus(audioKey, PlayStatus.PlayErrorNoFile);
			// 播放出错时删除音频文件
			FileUtil2.deleteFile(this.sourcePath);
		}
		return false;

	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public void prepareSource() throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {
		FileInputStream fis;
		// Anything that is not an android_asset URL, including an empty path, is opened as a plain
		// file. If the file cannot be opened, this throws and play() turns it into
		// PlayErrorNoFile.
		if (StringUtils.isEmpty(sourcePath)
				|| !sourcePath.startsWith("file:///android_asset")) {
			File file = new File(sourcePath);
			fis = new FileInputStream(file);
			player.setDataSource(fis.getFD());
		} else {
			AssetManager am = ApplicationContextHolder.getAppContext()
					.getAssets();
			try {
				String filename = sourcePath.substring(sourcePath
						.lastIndexOf("/") + 1);
				com.sybelio.logcore.Logger2.logError("devtag", filename);
				AssetFileDescriptor descriptor = am.openFd(filename);
				player.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Looping is applied on each prepare from the current looping field.
		player.setLooping(looping);
		player.prepare();
	}

	public boolean pause() {
		log.debug("pause");

		try {
			// If pause() throws, the status is left unchanged and false is returned.
			player.pause();
			updateStatus(audioKey, PlayStatus.Pause);
			progressHandler.removeMessages(MSG_PROGRESS);
			abandonAudioFocus();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean stop() {
		log.debug("stop");

		try {
			// Stop status makes the next play() reset the player and prepare the source again.
			player.stop();
			updateStatus(audioKey, PlayStatus.Stop);
			progressHandler.removeMessages(MSG_PROGRESS);
			abandonAudioFocus();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean isPlaying() {
		// Returns false when the player throws, for example after it has been released.
		boolean pause = false;
		try {
			pause = player.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pause;
	}

	public boolean seekTo(int msec) {
		log.debug("seekTo");
		try {
			player.seekTo(msec);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void setVolume(float volume) {
		// A negative value is still stored, which makes later play() calls skip setting the
		// volume, but it is not pushed to the player now.
		this.volume = volume;
		if (null == player || volume < 0) {
			return;
		}
		player.setVolume(volume, volume);
	}

	public int getVideoWidth() {
		try {
			return player != null ? player.getVideoWidth() : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	public int getVideoHeight() {
		try {
			return player != null ? player.getVideoHeight() : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}
