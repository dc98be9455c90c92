package com.velvalix.clickguard.handler;

import android.app.Activity;
import android.view.View;

import com.velvalix.analytics.clickguard.api.Target;
import com.velvalix.analytics.clickguard.api.Tracker;

import java.util.Map;

/** One observed user event (click, input, focus, gesture) handed to the interceptors. */
public class GuardEvent implements Target, ActivityAwareHandler {
    private String type;
    private View view;
    private Activity activity;
    private Tracker tracker;
    private CharSequence text;
    private long time;

    public GuardEvent(String type, View view, CharSequence text) {
        this.type = type;
        this.view = view;
        this.text = text;
        this.time = System.currentTimeMillis();
    }

    public String getType() {
        return type;
    }

    public CharSequence getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public Tracker getTracker() {
        return tracker;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /** Drops the references once the event has been dispatched. */
    @Override
    public void reset() {
        view = null;
        activity = null;
        tracker = null;
    }

    @Override
    public Map<String, Object> convert(Map<String, Object> map) {
        if (map == null) return null;
        map.put("type", type);
        map.put("time", time);
        if (text != null) map.put("text", text.toString());
        if (view != null) {
            map.put("view", view.getClass().getName());
            map.put("viewId", view.getId());
        }
        if (activity != null) map.put("activity", activity.getClass().getName());
        return map;
    }
}
