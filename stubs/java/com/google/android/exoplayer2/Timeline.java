// Stand-in for ExoPlayer 2's Timeline with its Window (ExoPlayer 2 is not served; the stand-in player plays
// through android.media.MediaPlayer).
package com.google.android.exoplayer2;

public class Timeline {
    private final int windowCount;
    private final boolean seekable;
    private final boolean dynamic;

    Timeline(int windowCount, boolean seekable, boolean dynamic) {
        this.windowCount = windowCount;
        this.seekable = seekable;
        this.dynamic = dynamic;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public Window getWindow(int index, Window window) {
        window.isSeekable = seekable;
        window.isDynamic = dynamic;
        return window;
    }

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
    }
}
