// Stand-in for the UniversalVideoView library's controller view (not served): the panel that the player page shows
// in full screen.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    private UniversalVideoView player;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setMediaPlayer(UniversalVideoView videoView) {
        player = videoView;
    }
}
