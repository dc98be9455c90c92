// Stand-in for ExoPlayer 2's TrackGroupArray under its ProGuard name f.r (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.f;

public class r {
    /** length. */
    public final int b = 0;
}
