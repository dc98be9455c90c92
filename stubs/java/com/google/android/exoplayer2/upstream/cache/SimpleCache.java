// Stand-in for ExoPlayer 2's SimpleCache (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {
    final File directory;

    public SimpleCache(File directory, LeastRecentlyUsedCacheEvictor evictor) {
        this.directory = directory;
    }
}
