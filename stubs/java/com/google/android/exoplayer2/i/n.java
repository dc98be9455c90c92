// Stand-in for ExoPlayer 2's DefaultBandwidthMeter under its ProGuard name i.n (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.i;

public class n {
}
