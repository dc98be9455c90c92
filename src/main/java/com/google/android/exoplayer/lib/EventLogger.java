package com.google.android.exoplayer.lib;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Writes the player's events to the log (state changes, errors) for the player screen.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener, VideoRendererEventListener,
        MetadataRenderer.Output {

    private static final String TAG = "EventLogger";
    private final DefaultTrackSelector trackSelector;
    private final long startTimeMs = android.os.SystemClock.elapsedRealtime();

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    private String time() {
        return String.format(java.util.Locale.US, "%.2f", (android.os.SystemClock.elapsedRealtime() - startTimeMs) / 1000f);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + time() + ", " + playWhenReady + ", " + state + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "playerFailed [" + time() + "]", error);
    }
}
