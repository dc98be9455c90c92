/*
 * A Handler whose messages run on the given HandlerThread's looper; it keeps the thread so
 * subclasses can quit or join it.
 */
package com.g.a.a.a.a.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadHandler extends Handler {
    private HandlerThread thread;

    public ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    public HandlerThread getThread() {
        return thread;
    }
}
