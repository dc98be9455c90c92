// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter, Object upstreamFactory) {
    }
}
