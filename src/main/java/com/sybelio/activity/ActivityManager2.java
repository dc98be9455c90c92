/*
 * Keeps one process-wide record of open activities, the resumed activity and lifecycle listeners,
 * fed by the base activities from onCreate, onResume, onPause, onStop, onDestroy and finish. Every
 * pause clears the foreground activity and calls onPaused on the listeners. A resume after the app
 * was judged to be in the background calls onForeground once. The state lives in static fields
 * reached through the single instance.
 */
package com.sybelio.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager2 {
	
  /**
   * Starts true so the first resume after launch fires onForeground; onActivityStopped sets it
   * again once the process is no longer foreground.
   */
  private boolean wasInBackground = true;
  private static ActivityManager2 instance = new ActivityManager2();
  private static Activity foregroundActivity = null;
  private static List<Activity> activities = new LinkedList<Activity>();
  private static List<ActivityLifecycleListener> listeners = new LinkedList<ActivityLifecycleListener>();

  private ActivityManager2() {
  }

  public static ActivityManager2 getInstance() {
    return instance;
  }

  /**
   * getTopActivity and getCurrentActivity return this too: the last resumed activity, or null
   * between a pause and the next resume.
   */
  public Activity getForegroundActivity() {
    return foregroundActivity;
  }

  public Activity getTopActivity() {
    return getForegroundActivity();
  }

  public Activity getCurrentActivity() {
    return getForegroundActivity();
  }

  public void finishAll() {
    finishAllActivities();
  }

  public void exitApp() {
    finishAllActivities();
  }

  /**
   * Closes the newest open activity.
   */
  public void back() {
    // Finishes the most recently added activity still in the list, and BaseActivity.finish then
    // removes it, so repeated calls walk back through the stack; if that activity is already
    // finishing, nothing happens.
    if (!activities.isEmpty()) {
      Activity last = activities.get(activities.size() - 1);
      if (!last.isFinishing()) {
        last.finish();
      }
    }
  }

  public void finishAllActivities() {
    // The list is swapped out first because each BaseActivity.finish calls removeActivity; those
    // removals hit the new, empty list instead of the one being iterated.
    List<Activity> currentActivities = activities;
    activities = new LinkedList<Activity>();

    for (Activity activity : currentActivities) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }

  public void addActivity(Activity activity) {
    assert activity != null;
    activities.add(activity);
  }

  public void onActivityPaused(Activity activity) {
    assert activity != null;
    foregroundActivity = null;

    for (ActivityLifecycleListener lifecycleListener : listeners) {
      lifecycleListener.onPaused(activity);
    }
  }

  public void onActivityStopped(Activity activity) {
    // 应用进程已不在前台时，记为切到后台
    if (!isAppInForeground(activity.getApplicationContext())) {
      wasInBackground = true;
    }
  }

  public void onActivityResumed(Activity activity) {
    assert activity != null;
    foregroundActivity = activity;
    // Only the first resume after a background transition notifies; moving between activities
    // inside the app leaves wasInBackground false.
    if (wasInBackground) {
      wasInBackground = false;
      for (ActivityLifecycleListener lifecycleListener : listeners) {
        lifecycleListener.onForeground(activity);
      }
    }
  }

  public void removeActivity(Activity activity) {
    assert activity != null;
    activities.remove(activity);
  }

  public void addListener(ActivityLifecycleListener listener) {
    listeners.add(listener);
  }

  /**
   * 判断应用进程是否在前台
   */
  public boolean isAppInForeground(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = context.getPackageName();
    List<ActivityManager.RunningAppProcessInfo> appProcess = am.getRunningAppProcesses();

    // getRunningAppProcesses may return null, which counts as not foreground; foreground needs a
    // process named exactly like the package with IMPORTANCE_FOREGROUND.
    if (appProcess != null) {
      for (ActivityManager.RunningAppProcessInfo process : appProcess) {
        if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          return true;
        }
      }
    }
    return false;
  }

  public static interface ActivityLifecycleListener {
    public void onPaused(Activity activity);

    public void onForeground(Activity activity);
  }
}
