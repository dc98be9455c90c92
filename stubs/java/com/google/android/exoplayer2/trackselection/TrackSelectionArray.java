// Stand-in for ExoPlayer 2's TrackSelectionArray (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
    public final int length = 0;
}
