// Stand-in for ExoPlayer 2's TrackSelectionArray under its ProGuard name h.h_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.h;

public class h_2 {
    /** length. */
    public final int a = 0;
}
