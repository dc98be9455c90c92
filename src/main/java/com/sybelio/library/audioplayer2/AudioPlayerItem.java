/*
 * Wraps one MediaPlayer for a single audio source, tracks the last PlayState it dispatched, and
 * forwards status, buffering and progress events to a set of listeners. play or playLooped store
 * the source and call startPlayback, which uses the current state to decide whether to reset,
 * prepare or simply resume. prepareSource opens an asset, an http url or a local file and prepares
 * asynchronously; onPrepared then applies any pending seek, starts playback and begins the
 * progress ticks. A main-looper Handler re-posts itself every UPDATE_INTERVAL ms and reports
 * progress while the player is playing; pause, stop, one-shot completion and errors cancel it.
 * Removing the last listener releases the MediaPlayer for good.
 */
package com.sybelio.library.audioplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.sybelio.library.audioplayer2.constants.AudioEventConstants;
import com.sybelio.library.audioplayer2.stats.AudioStatsReporter;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class AudioPlayerItem{

    private Logger2 logger = new Logger2("AudioPlayerItem");
    private String playerId;
    /**
     * Created with the item and never reassigned; release() and removal of the last listener
     * release it, and calls on a released MediaPlayer throw IllegalStateException.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Path or URL handed to prepareSource; it is also the value passed to FileUtil2.deleteFile
     * after a playback error.
     */
    private String dataSource = null;
    /**
     * When true, completion is not dispatched, and the MediaPlayer is set to loop at the next
     * prepareSource.
     */
    private boolean looping = false;
    /**
     * -1 means no volume has been set; only values of 0 or more are applied, to both channels.
     */
    private float volume = -1;
    private String url = null;

    /**
     * A HashSet, so a listener added twice is notified only once, and the order of notification is
     * unspecified.
     */
    private Set<AudioPlayerListener> listeners = new HashSet<AudioPlayerListener>();

    /**
     * Last state passed to dispatchPlayStatus; startPlayback switches on it, and it starts at
     * Null.
     */
    private PlayState playStatus = PlayState.Null;
    /**
     * Read and written only through its accessors; no logic in this class looks at it.
     */
    private PlayState requestedStatus = PlayState.Null;

    private final static int PROGRESS_MSG = 1;
    private final static int UPDATE_INTERVAL = 1000;

    /**
     * True from onPrepared until the next prepareSource; position, duration, pause, stop and
     * immediate seeks all depend on it.
     */
    private boolean prepared = false;
    /**
     * Pending seek offset in ms; onPrepared applies it and then resets it to 0.
     */
    private int seekPosition = 0;

    public void setRequestedStatus(PlayState requestedStatus) {
        this.requestedStatus = requestedStatus;
    }

    public PlayState getRequestedStatus() {
        return requestedStatus;
    }

    /**
     * Same as the three-argument form, then attaches the surface holder as the player's display.
     */
    public AudioPlayerItem(String url, String dataSource, boolean looping, SurfaceHolder surfaceHolder) {
        this(url, dataSource, looping);
        mediaPlayer.setDisplay(surfaceHolder);
    }

    /**
     * Registers the completion, buffering, error and prepared callbacks; playerId stays empty
     * unless the five-argument constructor sets it.
     */
    public AudioPlayerItem(String url, String dataSource, boolean looping) {
        this.playerId = "";
        // the data source starts out as the url; the second argument is not used
        this.dataSource = url;
        this.url = url;
        this.looping = looping;

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                logger.debug("onCompletion");
                // Looping items skip the Complete dispatch and keep their progress ticks running.
                if (!AudioPlayerItem.this.looping) {
                    dispatchPlayStatus(playerId, AudioPlayerItem.this.url, PlayState.Complete, getPosition(), getDuration());
                    progressHandler.removeMessages(PROGRESS_MSG);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                dispatchBuffer(playerId, AudioPlayerItem.this.url, percent);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                logger.debug("onError");
                // play2后报警
                AudioStatsReporter.report(AudioEventConstants.CATEGORY_VOICE, AudioEventConstants.EVENT_PLAY_FAILURE, AudioEventConstants.ERROR_CODE_30301, what + "==" + extra);
                // Listeners receive PlayError together with position and duration, both of which
                // are 0 if the player was never prepared.
                dispatchPlayStatus(playerId, AudioPlayerItem.this.url, PlayState.PlayError, getPosition(), getDuration());
                progressHandler.removeMessages(PROGRESS_MSG);
                FileUtil2.deleteFile(AudioPlayerItem.this.dataSource);
                // Returning true keeps MediaPlayer from also calling onCompletion after the error.
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // Prevents a second start for one preparation; prepareSource clears the flag
                    // before each prepareAsync.
                    if (!prepared) {
                        prepared = true;

                        // With no pending seek this seeks to 0. For example, seekTo(15000) before
                        // preparation makes playback begin at 15 s.
                        mediaPlayer.seekTo(seekPosition);

                        mediaPlayer.start();

                        seekPosition = 0;

                        dispatchPlayStatus(playerId, AudioPlayerItem.this.url, PlayState.Play, getPosition(), getDuration());
                        // The first progress tick fires immediately; later ones follow every
                        // UPDATE_INTERVAL ms from the handler's own re-post.
                        progressHandler.sendEmptyMessage(PROGRESS_MSG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public AudioPlayerItem(String url, String dataSource, boolean looping, float volume) {
        this(url, dataSource, looping);
        this.volume = volume;
    }

    /**
     * The only constructor that sets playerId, which is echoed in every listener callback.
     */
    public AudioPlayerItem(String playerId, String url, String dataSource, boolean looping, float volume) {
        this(url, dataSource, looping, volume);
        this.playerId = playerId;
    }

    public void addListener(AudioPlayerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Dropping the last listener stops the ticks and releases the player, so any later playback
     * call on this item reaches a released MediaPlayer.
     */
    public void removeListener(AudioPlayerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            if (listeners.size() == 0) {
                progressHandler.removeMessages(PROGRESS_MSG);
                mediaPlayer.release();
            }
        }
    }

    /**
     * Returns 0 before preparation, or if the player throws, for example when it is in an error
     * state.
     */
    public int getPosition() {
        try {
            if (prepared) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getDuration() {
        try {
            if (prepared) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public PlayState getPlayStatus() {
        return playStatus;
    }

    /**
     * Updates playStatus before notifying, so a listener that calls getPlayStatus sees the new
     * state. It is public, so callers can also push a status without touching the player.
     */
    public void dispatchPlayStatus(String playerId, String url, PlayState state, int currentPositionInMilliSeconds, int durationInMilliSeconds) {
        logger.debug("setAudioPlayStatus : " + state.toString());
        this.playStatus = state;
        for (AudioPlayerListener listener : listeners) {
            listener.onStatusChanged(playerId, url, this.playStatus, currentPositionInMilliSeconds, durationInMilliSeconds);
        }
    }

    private void dispatchProgress(String playerId, String url, int currentPositionInMilliSeconds, int durationInMilliSeconds) {
        for (AudioPlayerListener listener : listeners) {
            listener.onProgress5(playerId, url, currentPositionInMilliSeconds, durationInMilliSeconds);
        }
    }

    private void dispatchBuffer(String playerId, String url, int percent) {
        for (AudioPlayerListener listener : listeners) {
            listener.onBuffer(playerId, url, PlayState.Buffer, percent);
        }
    }

    public void release() {
        mediaPlayer.release();
    }

    /**
     * Stores both values, but looping reaches the player only when prepareSource runs, that is
     * from Stop, Null, PlayError, Download or DownloadComplete.
     */
    public boolean playLooped(String dataSource ,boolean looping) {
        this.dataSource = dataSource;
        this.looping = looping;
        return startPlayback();
    }

    public boolean play(String dataSource) {
        this.dataSource = dataSource;
        return startPlayback();
    }

    /**
     * The cases fall through on purpose: Stop resets and then prepares; Null, PlayError, Download
     * and DownloadComplete prepare, PlayError after a reset; Pause and Complete start only if
     * already prepared. Freshly prepared
     * sources start later in onPrepared.
     */
    public boolean startPlayback() {
        logger.debug("play");
        try {
            // Reapplies the stored volume on every call; -1 leaves the player's current volume as
            // it is.
            if (volume >= 0) {
                mediaPlayer.setVolume(volume, volume);
            }

            // Example from Stop: reset, report, then prepareSource sets prepared to false. The
            // Pause branch therefore skips start, and the method returns true after requesting
            // focus, with playback beginning later in onPrepared. From Pause with a prepared
            // player, only the start branch runs.
            switch (playStatus) {
                case Stop:
                    mediaPlayer.reset();
                case Null:
                case PlayError: {
                    // play2后报警
                    AudioStatsReporter.report(AudioEventConstants.CATEGORY_VOICE, AudioEventConstants.EVENT_PLAY_FAILURE);
                    // Only PlayError resets here; Stop has already reset before falling through,
                    // and Null needs no reset.
                    if (playStatus == PlayState.PlayError) {
                        mediaPlayer.reset();
                    }
                }
                case Download:
                case DownloadComplete:
                    prepareSource();
                case Complete:
                case Pause: {
                    // Right after prepareSource, prepared is false, so this start effectively runs
                    // only for Complete or Pause on an already prepared player.
                    if (prepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        dispatchPlayStatus(playerId, url, PlayState.Play, getPosition(), getDuration());
                        // Delayed because playback has already started; the first progress report
                        // comes one interval later.
                        progressHandler.sendEmptyMessageDelayed(PROGRESS_MSG, UPDATE_INTERVAL);
                    }
                    break;
                }
                // Already playing, so there is nothing to change, but focus is still requested
                // below.
                case Play:
                    break;
                // States not handled above, such as Buffer, return false without requesting audio
                // focus.
                default:
                    return false;
            }
            // Focus is requested with no change listener and as a transient gain, and the result
            // is not checked.
            AudioManager audioManager = (AudioManager) ApplicationContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            //请求获得音频焦点
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return true;
        } catch (Exception e) {
            // Any exception from setup, preparation or start ends up here; for example, a null
            // dataSource ends in a NullPointerException.
            e.printStackTrace();
            // play2后报警
            AudioStatsReporter.report(AudioEventConstants.CATEGORY_VOICE, AudioEventConstants.EVENT_PLAY_FAILURE, AudioEventConstants.ERROR_CODE_30301, e.toString());
            dispatchPlayStatus(playerId, url, PlayState.PlayError, getPosition(), getDuration());
            FileUtil2.deleteFile(dataSource);
        }
        return false;
    }

    /**
     * Only changes the stored source; it takes effect at the next prepareSource.
     */
    public void setPath(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Chooses the data-source form from the prefix and always prepares asynchronously, so
     * readiness is signalled only through onPrepared.
     */
    public void prepareSource() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        if (!StringUtils.isEmpty(dataSource) && dataSource.startsWith("file:///android_asset")) {
            AssetManager am = ApplicationContextHolder.getAppContext().getAssets();
            try {
                String fileName = dataSource.substring(dataSource.lastIndexOf("/") + 1);
                Logger2.error("ljfth", fileName);
                AssetFileDescriptor afd = am.openFd(fileName);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(dataSource) && dataSource.startsWith("http")) {
            // Any string that starts with http, including https, is handed to the player as a URL.
            mediaPlayer.setDataSource(dataSource);
        } else {
            // Anything else is treated as a local file path, and the stream's available() count is
            // used as the length.
            File file = new File(dataSource);
            FileInputStream fis = new FileInputStream(file);
            mediaPlayer.setDataSource(fis.getFD(), 0, fis.available());
        }

        mediaPlayer.setLooping(looping);

        // Cleared before prepareAsync so that the following onPrepared performs the seek and the
        // start.
        prepared = false;
        mediaPlayer.prepareAsync();
    }

    /**
     * Returns true even when not prepared, in which case nothing is paused or dispatched.
     */
    public boolean pause() {
        logger.debug("pause");
        boolean result = true;
        try {
            if (prepared) {
                mediaPlayer.pause();
                dispatchPlayStatus(playerId, url, PlayState.Pause, getPosition(), getDuration());
                progressHandler.removeMessages(PROGRESS_MSG);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like pause, this does nothing and returns true before preparation. prepared stays true
     * afterwards, and startPlayback resets the player when it sees the Stop state.
     */
    public boolean stop() {
        logger.debug("stop");
        boolean result = true;
        try {
            if (prepared) {
                mediaPlayer.stop();
                dispatchPlayStatus(playerId, url, PlayState.Stop, getPosition(), getDuration());
                progressHandler.removeMessages(PROGRESS_MSG);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public boolean seekTo(int milliSec) {
        logger.debug("seekTo");
        boolean result = true;
        try {
            // Stored only while the player is not yet prepared; onPrepared clears it after the next
            // preparation.
            if (prepared) {
                mediaPlayer.seekTo(milliSec);
            } else {
                seekPosition = milliSec;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the main looper, so progress callbacks arrive on the main thread. It keeps
     * re-posting while the player is not playing. If isPlaying throws, for example after release,
     * the re-post is skipped and the loop ends.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mediaPlayer.isPlaying()) {
                    dispatchProgress(playerId, url, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                sendEmptyMessageDelayed(PROGRESS_MSG, UPDATE_INTERVAL);
            } catch (Exception e) {}
        }
    };

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Negative values are stored but never applied, neither here nor in startPlayback.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer!=null&&volume >= 0) {
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
