package com.sybelio.library.live_module.media;

public class LiveSession {
    public String label;

    public int mode;
    public int index;
    public int count;

    public void clearLabel() {
        // Only the label is reset; mode, index and count keep their values.
        this.label = null;
    }
}
