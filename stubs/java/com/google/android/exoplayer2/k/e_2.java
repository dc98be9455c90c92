// Stand-in for ExoPlayer 2's VideoRendererEventListener under its ProGuard name k.e_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.k;

public interface e_2 {
}
