// Stand-in for ExoPlayer 2's DefaultDataSourceFactory under its ProGuard name i.p (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.i;

import android.content.Context;

public class p {
    public p(Context context, n bandwidthMeter, Object upstreamFactory) {
    }
}
