package com.velvalix.analytics.core.tracker;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader usage events (book opened, page turned, area clicked...). Events are logged and kept in
 * a bounded in-memory list that an uploader may drain; none is wired in this app.
 */
public final class EventTracker {
    private static final int MAX_EVENTS = 500;
    private static final List<String[]> EVENTS = new ArrayList<String[]>();

    private EventTracker() {
    }

    public static void track(String event, String label) {
        Log.d("EventTracker", event + " " + label);
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_EVENTS) EVENTS.remove(0);
            EVENTS.add(new String[]{event, label, String.valueOf(System.currentTimeMillis())});
        }
    }

    /** Removes and returns the recorded events: {event, label, time ms}. */
    public static List<String[]> drain() {
        synchronized (EVENTS) {
            List<String[]> out = new ArrayList<String[]>(EVENTS);
            EVENTS.clear();
            return out;
        }
    }
}
