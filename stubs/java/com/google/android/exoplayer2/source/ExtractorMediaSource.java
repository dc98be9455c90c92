// Stand-in for ExoPlayer 2's ExtractorMediaSource (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class ExtractorMediaSource extends MediaSource {
    public ExtractorMediaSource(Uri uri, Object dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
            Handler handler, Object eventListener) {
        super(uri, false);
    }
}
