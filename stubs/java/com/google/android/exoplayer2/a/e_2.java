// Stand-in for ExoPlayer 2's AudioRendererEventListener under its ProGuard name a.e_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.a;

public interface e_2 {
}
