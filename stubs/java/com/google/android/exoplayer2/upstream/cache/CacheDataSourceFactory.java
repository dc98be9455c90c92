// Stand-in for ExoPlayer 2's CacheDataSourceFactory (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class CacheDataSourceFactory {
    public CacheDataSourceFactory(SimpleCache cache, DefaultDataSourceFactory upstreamFactory, int flags, long maxCacheFileSize) {
    }
}
