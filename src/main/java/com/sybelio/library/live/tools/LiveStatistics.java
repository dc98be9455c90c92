package com.sybelio.library.live.tools;

/**
 * Time the user spends in the small-class lesson: the tracker runs while the lesson screen is shown
 * (start on create, resume on every return, stop on finish).
 */
public class LiveStatistics {

    public static final Tracker tracker = new Tracker();

    public static class Tracker {
        private long total;
        private long since;

        public synchronized void start() {
            total = 0;
            since = System.currentTimeMillis();
        }

        public synchronized void resume() {
            if (since == 0) {
                since = System.currentTimeMillis();
            }
        }

        public synchronized void stop() {
            if (since != 0) {
                total += System.currentTimeMillis() - since;
                since = 0;
            }
        }

        /** Milliseconds in the lesson so far. */
        public synchronized long getElapsedTime() {
            return since == 0 ? total : total + System.currentTimeMillis() - since;
        }
    }
}
