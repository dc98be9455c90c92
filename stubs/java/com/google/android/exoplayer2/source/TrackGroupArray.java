// Stand-in for ExoPlayer 2's TrackGroupArray (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
    public final int length = 0;
}
