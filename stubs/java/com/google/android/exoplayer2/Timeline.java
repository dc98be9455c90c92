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

    /** isEmpty. */
    public boolean a() {
        return windowCount == 0;
    }

    /** getWindowCount. */
    public int b() {
        return windowCount;
    }

    /** getWindow. */
    public Window a(int index, Window window) {
        window.d = seekable;
        window.e = dynamic;
        return window;
    }

    public static final class Window {
        /** isSeekable. */
        public boolean d;
        /** isDynamic. */
        public boolean e;
    }
}
