// Stand-in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor under its ProGuard name i.a.j_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.i.a;

public class j_2 {
    final long maxBytes;

    public j_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
