// Stand-in for ExoPlayer 2's DefaultExtractorsFactory under its ProGuard name d.c_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.d;

public class c_2 {
}
