// Stand-in for ExoPlayer 2's OkHttpDataSourceFactory (ext-okhttp) under its ProGuard name c.a.b_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.c.a;

import com.google.android.exoplayer2.i.n;

public class b_2 {
    public b_2(okhttp3.OkHttpClient callFactory, String userAgent, n listener, okhttp3.CacheControl cacheControl) {
    }
}
