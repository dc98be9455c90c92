package cn.jpush.android.request;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the tag and alias requests that wait for the push service's answer: at most a few per kind
 * (1 tags, 2 alias), and a request of a kind is refused while an earlier one of that kind is younger
 * than the busy window.
 */
public class TagAliasRequestTracker {
    private static final TagAliasRequestTracker instance = new TagAliasRequestTracker();
    private static final int MAX_QUEUED = 10;
    private static final long BUSY_MS = 10000;

    private final Map<Integer, ArrayList<Long>> pending = new HashMap<>();
    private final Map<Long, Integer> actionBySequence = new HashMap<>();

    public static TagAliasRequestTracker getInstance() {
        return instance;
    }

    private ArrayList<Long> queue(int action) {
        ArrayList<Long> q = pending.get(action);
        if (q == null) {
            q = new ArrayList<>();
            pending.put(action, q);
        }
        return q;
    }

    public synchronized boolean isBusy(Context context, int action, long timestamp) {
        for (long t : queue(action)) {
            if (timestamp - t < BUSY_MS && timestamp >= t) return true;
        }
        return false;
    }

    public synchronized boolean canEnqueue(int action) {
        return queue(action).size() < MAX_QUEUED;
    }

    public synchronized void addRequest(int action, int max, long timestamp, ArrayList<String> tags, String alias) {
        queue(action).add(timestamp);
        actionBySequence.put(timestamp, action);
    }

    /** The answer to a request: the request is done; the result intent goes out as it is. */
    public synchronized Intent handleResponse(Context context, long sequence, int code, JSONObject json, Intent intent) {
        Integer action = actionBySequence.remove(sequence);
        if (action != null) queue(action).remove(sequence);
        return intent;
    }
}
