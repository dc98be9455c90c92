/*
 * Deprecated activity base that, for every page, does four things. It forwards launch intents to
 * the shared push-click handler, pins resources to a default configuration, checks for updates on
 * each resume and, once startPageStatistics is called, logs page-enter and page-leave events with
 * the time spent. A static map of registered activities lets finishAll close every registered page
 * at once.
 */
package com.sybelio.jzt;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.logcore.Logger2;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MyBaseActivity extends BaseActivity {

    /**
     * Keyed by the caller's tag, so registering a second activity under the same tag replaces the
     * first. Entries are removed only by finishAll.
     */
    private static Map<String, Activity> activityStack = new HashMap<String, Activity>();

    /**
     * True by default, so every subclass checks for updates on resume unless it turns this off
     * before onResume.
     */
    private boolean updateCheckEnabled = true;

    private String pageName = ""; // 页面名称
    private boolean statisticsEnabled = false; // 是否要统计页面
    /**
     * Zero means no timed visit is open. onResume sets it and onPause logs and resets it, so a
     * pause without a preceding statistics resume logs nothing.
     */
    private long resumeTime = 0;

    public void setUpdateCheckEnabled(boolean enabled) {
        updateCheckEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent() != null) {
                // Uses MyBaseFragmentActivity's static handler, so both base classes treat push
                // extras the same way.
                MyBaseFragmentActivity.handleJPushIntent(getIntent());
            }
        }
    }

    // 防止用户改变字体大小失去协调
    @Override
    public Resources getResources() {
        // A fresh default Configuration carries a font scale of 1, so text sizes ignore the user's
        // font setting. This runs on every getResources call, and if it fails the exception is
        // printed and the resources are returned unchanged.
        Resources res = super.getResources();
        try {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.error("force MyBaseActivity", "onResume " + getClass());

        if (updateCheckEnabled) {
            checkForUpdate();
        }

        if (statisticsEnabled) {
            // elapsedRealtime keeps counting through device sleep and ignores clock changes, so
            // the logged duration is real time spent on the page.
            resumeTime = SystemClock.elapsedRealtime();
            EventLogger.logEventSlots("m_EXxXlXbF", "o_eWHG1BCq", new String[]{pageName});

            Logger2.flushAll(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statisticsEnabled && resumeTime != 0) {
            // Duration is in whole seconds, truncated: a visit of 2,900 ms logs 2.
            long duration = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
            EventLogger.logEventSlots("m_EXxXlXbF", "o_OgOskxtQ", new String[]{pageName,
                    String.valueOf(duration)});
            resumeTime = 0;
        }
        // Flushed on every pause, even with statistics off, so pending log records are flushed
        // whenever a page leaves the foreground.
        Logger2.flushAll(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Timing starts at the next onResume. Calling this after onResume leaves the current visit
     * untimed, because resumeTime is still zero at pause.
     */
    public void startPageStatistics(String pageName) {
        statisticsEnabled = true;
        this.pageName = pageName;
    }

    /**
     * Shows the update dialog at once, and also registers a listener that shows it again with this
     * activity when update data arrives. The listener set by the most recent call captures that
     * call's activity.
     */
    public void checkForUpdate() {
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {

            @Override
            public void onDataReceived(int requestId, Object data) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(MyBaseActivity.this);
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, bypassing the superclass's back handling.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        return b;
    }

    // --------------------------- base activity 方法 ----------------------

    public static void registerActivity(Activity activity, String classTag) {
        activityStack.put(classTag, activity);
    }

    public static void finishAll(String excludeClassName) {
        if (activityStack != null && activityStack.keySet() != null) {
            try {
                // Every registered activity is finished, including the named one (the caller
                // closes the publisher list this way); afterwards the map is cleared, so no
                // finished activity stays referenced. A null entry throws,
                // which stops the loop; the exception is printed.
                for (String activityClassName : activityStack.keySet()) {
                    activityStack.get(activityClassName).finish();
                }
                activityStack.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
