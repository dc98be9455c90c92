// Stand-in for ExoPlayer 2's MediaSource under its ProGuard name f.i_2 (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.f;

import android.net.Uri;

public class i_2 {
    final Uri uri;
    final boolean live;

    protected i_2(Uri uri, boolean live) {
        this.uri = uri;
        this.live = live;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isLive() {
        return live;
    }
}
