package com.sybelio.exoplayer;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An audio player of its own (not the shared video player): prepare a path, start, pause, stop;
 * listeners get (error, playWhenReady, playback state).
 */
public class ExoPlayerWrapper extends ExoMediaPlayer {

    public interface PlaybackListener {
        void onStateChanged(boolean error, boolean playWhenReady, int playbackState);
    }

    private final CopyOnWriteArrayList<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
    private boolean looping;
    private String path;
    private Context context;

    public ExoPlayerWrapper() {
        setListener(new PlayerStatusListener() {
            @Override
            public void onStatusChanged(boolean error, boolean playWhenReady, int playbackState) {
                for (PlaybackListener l : listeners) {
                    l.onStateChanged(error, playWhenReady, playbackState);
                }
                if (looping && !error && playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_ENDED) {
                    seekTo(0);
                    play();
                }
            }
        });
    }

    public void addListener(PlaybackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /** Loads the path (file or url) paused; the request headers are those set on PlayerManager. */
    public void prepare(Context context, String path, Map<String, String> requestHeaders, boolean looping) {
        this.context = context;
        this.path = path;
        this.looping = looping;
        prepare(context, path, false);
    }

    public void start() {
        if (player == null && path != null) {
            prepare(context, path, false);
        }
        play();
    }
}
