// Stand-in for ExoPlayer 2's CacheDataSourceFactory under its ProGuard name i.a.e_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.i.a;

import com.google.android.exoplayer2.i.p;

public class e_2 {
    public e_2(l cache, p upstreamFactory, int flags, long maxCacheFileSize) {
    }
}
