package com.galveren.flippedjxb.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the textbook module's open screens.
 */
public class SDKAppManager {
    private static final SDKAppManager manager = new SDKAppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static SDKAppManager getManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }
}
