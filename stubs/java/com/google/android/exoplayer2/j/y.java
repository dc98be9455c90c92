// Stand-in for ExoPlayer 2's Util under its ProGuard name j.y (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.j;

public final class y {
    /** SDK_INT. */
    public static final int a = android.os.Build.VERSION.SDK_INT;

    private y() {
    }
}
