/*
 * Drives one ExoPlayerWrapper for a single audio key, which also serves as the media path, and
 * reports PlayStatus changes plus once-a-second position and buffered position to
 * AudioPlayerListener instances. play() chooses its steps from the current status and, when
 * needed, prepares through the wrapper, which also requests audio focus, before starting. The
 * wrapper calls back onStateChanged, which turns an error into PlayError and the end of a
 * non-looping stream into Complete. pause(), stop(), those end states and removal of the last
 * listener all cancel the progress ticks, and the last removal also releases the wrapper.
 */
package com.sybelio.jzt.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.sybelio.exoplayer.ExoPlayerWrapper;
import com.sybelio.utils.ApplicationContextHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ExoAudioPlayer implements ExoPlayerWrapper.PlaybackListener {
	private static final int MSG_PROGRESS = 1;
	private static final int PROGRESS_INTERVAL_MS = 1000;

	private com.sybelio.logcore.Logger2 log = new com.sybelio.logcore.Logger2("ExoPlayerItem");

	private boolean looping = false;
	/**
	 * -1 means no volume override; only values of 0 or more are sent to the wrapper.
	 */
	private float volume = -1.0f;

	/**
	 * This key is also the media path handed to the wrapper in prepare(), and playFile overwrites
	 * it.
	 */
	private String audioKey = null;
	private Set<AudioPlayerListener> listeners = new HashSet<AudioPlayerListener>();

	private ExoPlayerWrapper exoPlayer = new ExoPlayerWrapper();

	private PlayStatus status = PlayStatus.Null;
	private PlayStatus requestedStatus = PlayStatus.Null;

	public void setRequestedStatus(PlayStatus reqStatus) {
		requestedStatus = reqStatus;
	}

	public PlayStatus getRequestedStatus() {
		return requestedStatus;
	}

	/**
	 * Ticks only while play is requested and the player is ready, sending position and buffered
	 * position with the long duration cast to int, then reschedules every second until
	 * removeMessages runs. An exception skips the reschedule and ends the chain.
	 */
	private Handler progressHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (null != exoPlayer && null != exoPlayer.player && exoPlayer.player.getPlayWhenReady() && ExoPlayer.STATE_READY == exoPlayer.player.getPlaybackState()) {
					int progress = getCurrentPosition();
					int bufferedProgress = getBufferedPosition();
					int dur = (int) exoPlayer.player.getDuration();
					notifyProgress(audioKey, progress, dur);
					notifyBufferProgress(audioKey, bufferedProgress, dur);
				}
				sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Reports AudioFocusLoss only for a full or transient loss while in Play with play requested;
	 * the status stays Play and playback is not paused here.
	 */
	public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			try {
				if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					// Notify listeners that focus was lost while playing
					if (isPlaying() && status == PlayStatus.Play) {
						Iterator<AudioPlayerListener> i = listeners.iterator();
						while (i.hasNext()) {
							AudioPlayerListener listener = i.next();
							listener.onStatusChanged(audioKey, PlayStatus.AudioFocusLoss);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	};


	public ExoAudioPlayer(String audioKey, boolean looping, float volume) {
		this.audioKey = audioKey;
		this.looping = looping;
		this.volume = volume;
	}

	public boolean playFile(String path) {
		// The path becomes the key, so later notifications carry the path; AudioPlayerManager
		// passes its key as the path, so the two match.
		this.audioKey = path;
		return play();
	}

	public boolean play() {
		log.debug("play");
		try {
			// Registers for wrapper state changes on each play call.
			exoPlayer.addListener(this);
			if (volume >= 0) {
				exoPlayer.setVolume(volume);
			}

			// Cases fall through. Complete and Stop stop the wrapper, then prepare and start;
			// Null, PlayError, Buffer and BufferComplete prepare and start; Pause only starts.
			// Play returns true with no change, and other statuses, such as AudioFocusLoss or the
			// buffer errors, return false.
			switch (status) {
				case Complete:
				case Stop:
					exoPlayer.stop();
				case Null:
				case PlayError:
				case Buffer:
				case BufferComplete:
					// prepare() swallows its own exceptions, so a failed prepare still goes on to
					// start() and reports Play.
					prepare();
					Log.e("MediaHandler","=====================2.5=="+status);
				case Pause:
				{
					exoPlayer.start();
					updateStatus(audioKey, PlayStatus.Play);
					progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
				}
				return true;
				case Play:
					return true;
			default:
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only exceptions from the wrapper calls or from listeners reach this point and become
			// PlayError.
			updateStatus(audioKey, PlayStatus.PlayError);
		}
		return false;
	}

	public void updateStatus(String key, PlayStatus sta) {
		log.debug("setAudioPlayStatus : " + sta.toString());

		// Set before notifying, since AudioPlayerManager's callback may remove this player from
		// its map during the loop.
		this.status = sta;

		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onStatusChanged(key, this.status);
		}
	}

	public int getCurrentPosition() {
		return exoPlayer.getCurrentPosition();
	}

	public int getDuration() {
		return exoPlayer.getDuration();
	}

	public int getBufferedPosition() {
		return exoPlayer.getBufferedPosition();
	}

	public String getKey() {
		return audioKey;
	}

	/**
	 * Reflects the play request rather than actual output, so it is already true while buffering
	 * after start().
	 */
	public boolean isPlaying() {
		try {
			if (exoPlayer.player != null) {
				return exoPlayer.player.getPlayWhenReady();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void prepare() {
		try {
			// Audio focus is requested on every prepare, as a transient gain on the music stream.
			exoPlayer.prepare(ApplicationContextHolder.getAppContext(), audioKey, null, looping);
			AudioManager audioManager = (AudioManager) ApplicationContextHolder
					.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager
					.requestAudioFocus(audioFocusListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public boolean pause() {
		log.debug("pause");

		try {
			exoPlayer.pause();
			updateStatus(audioKey, PlayStatus.Pause);
			// Ticks stop once the Pause status is sent, and the next play() resumes with start()
			// only.
			progressHandler.removeMessages(MSG_PROGRESS);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean stop() {
		log.debug("stop");

		try {
			exoPlayer.stop();
			// Ticks are cancelled before Stop is announced, because the Stop callback in
			// AudioPlayerManager detaches this player and may release it.
			progressHandler.removeMessages(MSG_PROGRESS);
			updateStatus(audioKey, PlayStatus.Stop);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean seekTo(int msec) {
		// Rejects negative positions and anything past the duration: with a 30000 ms duration,
		// 30000 seeks and 30001 returns false.
		if (exoPlayer == null || msec < 0) return false;
		try {
			if (msec <= exoPlayer.getDuration()) return exoPlayer.seekTo(msec);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		// A negative value is stored, so later play() calls skip the volume, but it is not sent to
		// the wrapper now.
		if (null == exoPlayer || volume < 0) {
			return;
		}
		exoPlayer.setVolume(volume);
	}

	public int getVideoWidth() {
		try {
			exoPlayer.getVideoWidth();
		} catch (Exception e) {
		}
		return 0;
	}

	public int getVideoHeight() {
		try {
			exoPlayer.getVideoHeight();
		} catch (Exception e) {
		}
		return 0;
	}

	public PlayStatus getStatus() {
		return status;
	}

	private void notifyProgress(String key, int progress, int duration) {
		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onProgress2(key, progress, duration);
		}
	}

	private void notifyBufferProgress(String key, int progress, int duration) {
		Iterator<AudioPlayerListener> i = listeners.iterator();
		while (i.hasNext()) {
			AudioPlayerListener listener = i.next();
			listener.onSecondaryProgress(key, progress, duration);
		}
	}

	public void addListener(AudioPlayerListener listener) {
		if (null != listener) {
			listeners.add(listener);
		}
	}

	public void removeListener(AudioPlayerListener listener) {
		if (null != listener) {
			listeners.remove(listener);

			// Removing the last listener releases the wrapper.
			if (listeners.size() == 0) {
				progressHandler.removeMessages(MSG_PROGRESS);
				exoPlayer.release();
			}
		}
	}

	@Override
	public void onStateChanged(boolean error, boolean playWhenReady, int playbackState) {
		try {
			// An error takes priority over end of stream, and a looping player never reports
			// Complete here; in both cases the progress ticks stop.
			if (error) {
				updateStatus(audioKey, PlayStatus.PlayError);
				progressHandler.removeMessages(MSG_PROGRESS);
			} else if (!looping && playbackState == ExoPlayer.STATE_ENDED) {
				updateStatus(audioKey, PlayStatus.Complete);
				progressHandler.removeMessages(MSG_PROGRESS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
