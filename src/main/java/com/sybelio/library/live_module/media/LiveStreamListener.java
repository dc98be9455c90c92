package com.sybelio.library.live_module.media;

public interface LiveStreamListener {
    void onSizeChanged(int left, int top);

    void onRectChanged(int top, int right, int bottom, int left);

    /**
     * The status and reason codes are passed through as integers.
     */
    void onStatusChanged(String uid, int status,int reason);
}
