// Stand-in for ExoPlayer 2's MediaSource (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class MediaSource {
    final Uri uri;
    final boolean live;

    protected MediaSource(Uri uri, boolean live) {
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
