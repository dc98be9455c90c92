// Stand-in for ExoPlayer 2's OkHttpDataSourceFactory (ext-okhttp; ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class OkHttpDataSourceFactory {
    public OkHttpDataSourceFactory(okhttp3.OkHttpClient callFactory, String userAgent, DefaultBandwidthMeter listener,
            okhttp3.CacheControl cacheControl) {
    }
}
