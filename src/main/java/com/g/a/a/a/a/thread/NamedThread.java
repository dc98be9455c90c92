/*
 * Starts an audio-priority HandlerThread at construction; getLooper waits until its looper exists.
 */
package com.g.a.a.a.a.thread;

import android.os.HandlerThread;

public class NamedThread extends HandlerThread {
    public NamedThread(String name) {
        super(name,android.os.Process.THREAD_PRIORITY_AUDIO);
        start();
        getLooper();
    }
}
