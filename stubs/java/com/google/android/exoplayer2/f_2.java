// Stand-in for ExoPlayer 2's ExoPlayer (with its EventListener a_2) under its ProGuard name f_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.f.r;
import com.google.android.exoplayer2.h.h_2;

public interface f_2 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface a_2 {
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPositionDiscontinuity() {
        }

        default void onTimelineChanged(s timeline, Object manifest) {
        }

        default void onTracksChanged(r trackGroups, h_2 trackSelections) {
        }

        default void onPlayerError(e_2 error) {
            onPlayerError((ExoPlaybackException) error);
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
