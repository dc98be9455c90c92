// Stand-in for ExoPlayer 2's DefaultTrackSelector under its ProGuard name h.c_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.h;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
