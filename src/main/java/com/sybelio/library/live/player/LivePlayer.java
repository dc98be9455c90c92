/*
 * Wraps a KSYTextureView and drives it from a single Handler. Public calls and player callbacks
 * only post messages, and handleMessage changes both the view and a PlaybackState, so every
 * transition runs in arrival order on the handler's thread. Requests that arrive while the player
 * is preparing or seeking are stored as pending actions in PlaybackState, and MSG_PREPARED starts
 * a queued play. A MSG_PROGRESS loop polls position and duration every 300 ms, both for the
 * listener and for the near-end check on completion. init must run before play, seekTo, pause or
 * stop, because the handler uses the view that init creates.
 */
package com.sybelio.library.live.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public class LivePlayer implements IMediaPlayer.OnVideoSizeChangedListener {
    private KSYTextureView textureView;
    /**
     * Written only from the handler. Its last polled position decides what MSG_COMPLETE does.
     */
    private PlaybackState state = new PlaybackState();
    private String logTag = "MediaPlayer";
    private PlayerListener listener;

    public PlayerListener getListener() {
        return listener;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the due actions from the queue without running any of them, because the returned
     * list is dropped.
     */
    public void dispatchPending(long time) {
        state.takeDueActions(time);
    }

    /**
     * Set by init. Only TYPE_LIVE changes behaviour, by adding the video-size listener.
     */
    protected int playerType;
    protected static final int TYPE_LIVE = 0x01, TYPE_REPLAY = 0x02;

    /**
     * Removing MSG_PROGRESS here ends the polling loop. The loop starts again with the next
     * handled message other than STOP or RELEASE.
     */
    public void reset() {
        state.reset();
        if (handler.hasMessages(MSG_PREPARED)) {
            handler.removeMessages(MSG_PREPARED);
        }
        if (handler.hasMessages(MSG_SEEK_COMPLETE)) {
            handler.removeMessages(MSG_SEEK_COMPLETE);
        }
        if (handler.hasMessages(MSG_PROGRESS)) {
            handler.removeMessages(MSG_PROGRESS);
        }
        if (handler.hasMessages(MSG_SET_SOURCE)) {
            handler.removeMessages(MSG_SET_SOURCE);
        }
        if (handler.hasMessages(MSG_SEEK)) {
            handler.removeMessages(MSG_SEEK);
        }
        if (handler.hasMessages(MSG_TOGGLE_PLAY)) {
            handler.removeMessages(MSG_TOGGLE_PLAY);
        }
        if (handler.hasMessages(MSG_PAUSE)) {
            handler.removeMessages(MSG_PAUSE);
        }
        if (handler.hasMessages(MSG_STOP)) {
            handler.removeMessages(MSG_STOP);
        }
        if (handler.hasMessages(MSG_COMPLETE)) {
            handler.removeMessages(MSG_COMPLETE);
        }
        if (handler.hasMessages(MSG_RELEASE)) {
            handler.removeMessages(MSG_RELEASE);
        }
    }

    /**
     * Each callback that changes state only posts a message. Prepare, seek-complete and completion
     * are therefore handled in order with the public commands, not inside the callback.
     */
    public void init(Context context, int type) {
        playerType = type;
        textureView = new KSYTextureView(context);
        textureView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                handler.sendEmptyMessage(MSG_PREPARED);
            }
        });
        textureView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                handler.sendEmptyMessage(MSG_SEEK_COMPLETE);
            }
        });
        textureView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only logs. Returning true reports the info as handled.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d(logTag, "MEDIA_INFO_VIDEO_RENDERING_START:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                        Log.d(logTag, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                        Log.d(logTag, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(logTag, "MEDIA_INFO_BUFFERING_START:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(logTag, "MEDIA_INFO_BUFFERING_END:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                        Log.d(logTag, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                        Log.d(logTag, "MEDIA_INFO_BAD_INTERLEAVING:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        Log.d(logTag, "MEDIA_INFO_NOT_SEEKABLE:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                        Log.d(logTag, "MEDIA_INFO_METADATA_UPDATE:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                        Log.d(logTag, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                        Log.d(logTag, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                        Log.d(logTag, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                        break;
                }
                return true;
            }
        });
        textureView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.d(logTag, "onCompletion!!!!");
                handler.sendEmptyMessage(MSG_COMPLETE);
            }
        });
        textureView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Errors are only logged and the state is not changed. After a failed prepare the
                // state stays at preparing, and later play requests keep being queued.
                Log.d(logTag, "Error: " + what + "," + extra);
                return true;
            }
        });
        textureView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            }
        });
        textureView.setOnTimedTextListener(new IMediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(IMediaPlayer iMediaPlayer, String s) {
                Log.d(logTag, "onTimedText:" + s);
            }
        });
        // Replay players skip this listener, so onVideoSizeChanged never runs for them.
        if (type == TYPE_LIVE) {
            textureView.setOnVideoSizeChangedListener(this);
        }
        textureView.setVolume(1.0f, 1.0f);
    }


    /**
     * The video size goes out through onProgress, so the listener receives the width in the
     * progress slot and the height in the duration slot. Sizes of 0 or 1 are skipped.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        Log.d(logTag, width + ":" + height + "==>" + sarNum + ":" + sarDen);
        if (width > 1 && height > 1 && listener != null) {
            listener.onProgress(width, height);
        }
    }

    private static final int MSG_PREPARED = 1000;
    private static final int MSG_SEEK_COMPLETE = 1001;

    /**
     * MSG_PROGRESS is never posted by name: every handled message other than MSG_STOP and
     * MSG_RELEASE posts another one 300 ms later, so the first such message starts the polling loop.
     */
    private static final int MSG_PROGRESS = 3000;
    private static final int PROGRESS_INTERVAL_MS = 300;

    private static final int MSG_SET_SOURCE = 2000;
    private static final int MSG_SEEK = 2002;
    private static final int MSG_TOGGLE_PLAY = 2001;
    private static final int MSG_PAUSE = 2004;
    private static final int MSG_STOP = 2007;
    private static final int MSG_COMPLETE = 2008;
    private static final int MSG_RELEASE = 2009;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs LivePlayer. That thread must have a Looper, and every case below runs on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_SOURCE:
                    // A failed setDataSource is only printed, and prepareAsync still runs.
                    // Auto-play is off, so playback starts only from MSG_TOGGLE_PLAY or a queued
                    // play. Setting PREPARING makes the TOGGLE_PLAY that play() posts next get
                    // queued.
                    String url = (String) msg.obj;
                    try {
                        textureView.setDataSource(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textureView.shouldAutoPlay(false);
                    textureView.prepareAsync();
                    state.state = PlaybackState.STATE_PREPARING;
                    break;
                case MSG_PREPARED:
                    state.state = PlaybackState.STATE_PREPARED;
                    // A play queued while preparing starts now that the player is prepared.
                    for (PlaybackState.PendingAction action : state.takeDueActions(-1)) {
                        // takeDueActions(-1) takes actions from the front while their position is
                        // -1 and stops at the first timed one. Any taken action that is not a play
                        // is dropped here.
                        if (action.type == PlaybackState.STATE_PLAYING) {
                            textureView.start();
                            state.state = PlaybackState.STATE_PLAYING;
                        }
                    }
                    break;
                case MSG_TOGGLE_PLAY:
                    if (state.isPreparing()) {
                        // Trace of play(url): SET_SOURCE sets PREPARING, so this queues a play at
                        // -1. MSG_PREPARED later takes that play and starts the view.
                        state.enqueuePlay();
                    } else {
                        textureView.start();
                        state.state = PlaybackState.STATE_PLAYING;
                    }
                    break;
                case MSG_SEEK:
                    Integer time = (Integer) msg.obj;
                    // While a seek is running, a new target is only queued. When playing or
                    // paused, the view seeks now and queues the follow-up: a play, or an untimed
                    // pause. Any other state does not seek at all and queues a pause at the target
                    // time instead.
                    if (state.isSeeking()) {
                        state.enqueueSeek(time.intValue());
                    } else if (state.isPlaying()) {
                        textureView.seekTo(time);
                        state.state = PlaybackState.STATE_SEEKING;
                        state.enqueuePlay();
                    } else if (state.isPaused()) {
                        textureView.seekTo(time);
                        state.state = PlaybackState.STATE_SEEKING;
                        state.enqueuePauseAt(-1);
                    } else {
                        state.enqueuePauseAt(time);
                    }
                    break;
                case MSG_PAUSE:
                    Integer time3 = (Integer) msg.obj;
                    // During a prepare or a seek, the pause is queued with its time. Otherwise the
                    // view pauses at once and the time is ignored.
                    if (state.isPreparing() || state.isSeeking()) {
                        state.enqueuePauseAt(time3);
                    } else {
                        textureView.pause();
                        state.state = PlaybackState.STATE_PAUSED;
                    }
                    break;
                case MSG_STOP:
                    // reset() clears the progress message, and the repost below is skipped for
                    // STOP, so polling ends here.
                    textureView.stop();
                    reset();
                    break;
                case MSG_COMPLETE:
                    // Uses the last polled position. With a duration of 600000 and a position of
                    // 597000, the gap is 3000, within 5000, so playback stops and onCompletion2
                    // fires. At a position of 300000 the view seeks back there and a play is
                    // queued. MSG_COMPLETE is not excluded from the repost, so polling restarts
                    // after this reset.
                    if (state.isNearEnd()) {
                        textureView.stop();
                        reset();
                        if (listener!=null){
                            listener.onCompletion2();
                        }

                    } else {
                        textureView.seekTo(state.position);
                        state.state = PlaybackState.STATE_SEEKING;
                        state.enqueuePlay();
                    }
                    break;
                case MSG_RELEASE:
                    // Stops the view before releasing it, then clears the queued messages. Like
                    // STOP, it does not restart polling.
                    textureView.stop();
                    textureView.release();
                    reset();
                    break;
                case MSG_SEEK_COMPLETE:
                    // A finished seek moves the state back to playing or paused, as the player
                    // reports. The follow-up play or pause stays in the pending queue.
                    state.state = textureView.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
                    break;
                case MSG_PROGRESS:
                    if (listener != null) {
                        // For view states -1, 0 and 7 the listener gets 0 as progress and the
                        // stored position is not updated, so isNearEnd keeps the last reading from
                        // another state.
                        if (textureView.mCurrentState == -1 || textureView.mCurrentState == 0 || textureView.mCurrentState == 7) {
                            listener.onProgress(0, textureView.getDuration());
                        } else {
                            listener.onProgress(textureView.getCurrentPosition(), textureView.getDuration());
                            state.updateProgress(textureView.getCurrentPosition(), textureView.getDuration());
                        }
                    }
                    break;
            }
            // Reposts after every message except STOP and RELEASE, so polling stays ended once
            // reset() cleared it.
            if (msg.what != MSG_STOP && msg.what != MSG_RELEASE) {
                sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /**
     * onProgress also carries the video width and height from onVideoSizeChanged. onCompletion2
     * fires only from the near-end branch of MSG_COMPLETE.
     */
    public interface PlayerListener {
        void onProgress(long progress, long duration);
        void onCompletion2();

    }


    /**
     * The url is posted as the source with MSG_SET_SOURCE; MSG_TOGGLE_PLAY ignores msg.obj and
     * only starts or queues playback.
     */
    public void play(String url) {
        // Both messages go to the same handler queue, so the source is set before the toggle is
        // handled.
        handler.sendMessage(handler.obtainMessage(MSG_SET_SOURCE, url));
        Message msg = handler.obtainMessage();
        msg.obj = url;
        msg.what = MSG_TOGGLE_PLAY;
        handler.sendMessage(msg);
    }

    public void seekTo(int msec) {
        Message msg = handler.obtainMessage();
        // msec is autoboxed to Integer, which is the type MSG_SEEK casts msg.obj back to.
        msg.obj = msec;
        msg.what = MSG_SEEK;
        handler.sendMessage(msg);
    }

    public void pause(int time) {
        Message msg = handler.obtainMessage();
        msg.obj = time;
        msg.what = MSG_PAUSE;
        handler.sendMessage(msg);
    }

    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

}
