/*
 * Holds the player state code, the last polled position and duration, and a queue of actions
 * deferred while the player is busy. The enqueue methods append actions in call order and reuse
 * state constants as action types. takeDueActions removes from the front the actions that are due
 * at a given time. Only the queue is synchronized on the lock; state, position and duration are
 * plain public fields.
 */
package com.sybelio.library.live.player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaybackState {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_SEEKING = 7;
    public static final int STATE_COMPLETED = 8;
    public static final int STATE_RELEASED = 9;
    public static final int NEAR_END_THRESHOLD_MS = 5000;
    public int state = STATE_IDLE;
    public long position;
    public long duration;
    private final Object lock = new Object();
    private List<PendingAction> pendingActions = new ArrayList<>();

    public void updateProgress(long pos, long dur) {
        position = pos;
        duration = dur;
    }

    /**
     * Before any progress arrives, both values are 0, so this returns true: 0 - 0 = 0, which is at
     * most 5000.
     */
    public boolean isNearEnd() {
        return (duration - position) <= NEAR_END_THRESHOLD_MS;
    }

    /**
     * Scans in insertion order and stops at the first action whose position is later than time,
     * which also holds back every action queued after it. Example: for the queue [play at -1,
     * pause at 5000, play at -1] with time -1, only the first play is returned.
     */
    public List<PendingAction> takeDueActions(long time) {
        synchronized (lock) {
            List<PendingAction> lists = new ArrayList<>();
            if (pendingActions.size() == 0) {
                return lists;
            }
            Iterator<PendingAction> iterator = pendingActions.iterator();
            while (iterator.hasNext()) {
                PendingAction pendingAction = iterator.next();
                if (pendingAction.positionMs <= time) {
                    iterator.remove();
                    lists.add(pendingAction);
                } else if (pendingAction.positionMs >= time) {
                    break;
                }
            }
            return lists;
        }
    }

    public void enqueue(int type) {
        enqueueTimed(type, -1);
    }

    /**
     * Appends without sorting, so timed actions keep call order, not time order.
     */
    public void enqueueTimed(int type, long time) {
        synchronized (lock) {

            PendingAction pendingAction = new PendingAction();
            pendingAction.type = type;
            pendingAction.positionMs = time;
            pendingActions.add(pendingAction);
        }
    }

    public void enqueuePlay() {
        synchronized (lock) {
            PendingAction pendingAction = new PendingAction();
            pendingAction.type = STATE_PLAYING;
            pendingAction.positionMs = -1;
            pendingActions.add(pendingAction);
        }
    }

    public void enqueuePause() {
        enqueuePauseAt(-1);
    }

    /**
     * A pause is stored with type STATE_STOPPED, a seek with STATE_BUFFERING and a stop with
     * STATE_IDLE. Code that reads the queue must compare against these codes.
     */
    public void enqueuePauseAt(int time) {
        synchronized (lock) {
            PendingAction pendingAction = new PendingAction();
            pendingAction.type = STATE_STOPPED;
            pendingAction.positionMs = time;
            pendingActions.add(pendingAction);
        }
    }

    public void enqueueSeek(long time) {
        synchronized (lock) {
            PendingAction pendingAction = new PendingAction();
            pendingAction.type = STATE_BUFFERING;
            pendingAction.positionMs = time;
            pendingActions.add(pendingAction);
        }
    }

    public void enqueueStop() {
        synchronized (lock) {
            PendingAction pendingAction = new PendingAction();
            pendingAction.type = STATE_IDLE;
            pendingAction.positionMs = -1;
            pendingActions.add(pendingAction);
        }
    }

    /**
     * A positionMs of -1 means untimed: any takeDueActions call with a time of -1 or more takes
     * the action once it reaches the front.
     */
    public class PendingAction {
        public int type = STATE_IDLE;
        public long positionMs = -1;
    }

    public void reset() {
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isSeeking() {
        return state == STATE_SEEKING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }
}
