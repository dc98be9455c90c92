// Stand-in for ExoPlayer 2's HlsMediaSource under its ProGuard name f.c.e_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.f.c;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.f.i_2;
import com.google.android.exoplayer2.i.p;

public class e_2 extends i_2 {
    public e_2(Uri uri, p dataSourceFactory, Handler handler, Object eventListener) {
        super(uri, true);
    }
}
