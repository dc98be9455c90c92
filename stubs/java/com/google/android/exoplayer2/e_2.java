// Stand-in for ExoPlayer 2's ExoPlaybackException under its ProGuard name e_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2;

public class e_2 extends ExoPlaybackException {
    public e_2(String message) {
        super(message);
    }
}
