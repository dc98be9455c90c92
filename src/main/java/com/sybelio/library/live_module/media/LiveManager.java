/*
 * Lazily created holder for a single LiveStreamController thread. init creates and starts it,
 * calls waitForReady only on first creation and skips this while a thread exists. stop calls exit,
 * joins, then clears the reference so a later init builds a fresh one. init, getStreamController
 * and stop all synchronize on the manager.
 */
package com.sybelio.library.live_module.media;

import com.sybelio.utils.ApplicationContextHolder;

public class LiveManager {

    private static LiveManager instance;

    public static LiveManager getInstance() {
        if (instance == null) {
            instance = new LiveManager();
        }
        return instance;
    }

    private LiveStreamController thread;

    public synchronized void init() {
        if (thread == null) {
            thread = new LiveStreamController(ApplicationContextHolder.getAppContext());
            thread.start();
            thread.waitForReady();
        }
    }


    public synchronized LiveStreamController getStreamController() {
        return this.thread;
    }

    public synchronized void stop() {
        thread.exit();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        thread = null;
    }
}
