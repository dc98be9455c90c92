// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
