// Stand-in for ExoPlayer 2's ExoPlayerFactory under its ProGuard name g_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.h.c_2;

public final class g_2 {
    private g_2() {
    }

    /** newSimpleInstance. */
    public static q a(Context context, c_2 trackSelector, d_2 loadControl) {
        return new q(context);
    }
}
