// Stand-in for ExoPlayer 2's AdaptiveTrackSelection.Factory under its ProGuard name h.a_2.a_3 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.h;

import com.google.android.exoplayer2.i.n;

public class a_2 {
    public static class a_3 {
        public a_3(n bandwidthMeter) {
        }
    }
}
