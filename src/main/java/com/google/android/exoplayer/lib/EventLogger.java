package com.google.android.exoplayer.lib;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.h.c_2;

/**
 * Writes the player's events to the log (state changes, errors) for the player screen.
 */
public class EventLogger implements f_2.a_2, com.google.android.exoplayer2.a.e_2, com.google.android.exoplayer2.k.e_2,
        com.google.android.exoplayer2.metadata.c_2.a_2 {

    private static final String TAG = "EventLogger";
    private final c_2 trackSelector;
    private final long startTimeMs = android.os.SystemClock.elapsedRealtime();

    public EventLogger(c_2 trackSelector) {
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
