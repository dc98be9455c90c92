// Stand-in for ExoPlayer 2's SimpleCache under its ProGuard name i.a.l (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.i.a;

import java.io.File;

public class l {
    final File directory;

    public l(File directory, j_2 evictor) {
        this.directory = directory;
    }
}
