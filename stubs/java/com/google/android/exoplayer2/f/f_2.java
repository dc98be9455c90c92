// Stand-in for ExoPlayer 2's ExtractorMediaSource under its ProGuard name f.f_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.f;

import android.net.Uri;
import android.os.Handler;

public class f_2 extends i_2 {
    public f_2(Uri uri, Object dataSourceFactory, com.google.android.exoplayer2.d.c_2 extractorsFactory, Handler handler,
            Object eventListener) {
        super(uri, false);
    }
}
