// Stand-in for ExoPlayer 2's HlsMediaSource (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class HlsMediaSource extends MediaSource {
    public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Handler handler, Object eventListener) {
        super(uri, true);
    }
}
