// Stand-in for ExoPlayer 2's MetadataRenderer.Output under its ProGuard name metadata.c_2.a_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.metadata;

public final class c_2 {
    private c_2() {
    }

    public interface a_2 {
    }
}
