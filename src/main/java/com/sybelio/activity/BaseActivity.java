/*
 * Base screen that reports each lifecycle step to the shared ActivityManager2 and gives each
 * instance a Logger2 named after its concrete class. On every pause it flushes log timers and
 * buffered log records and unregisters the home receiver that onResume registered.
 */
package com.sybelio.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sybelio.event.HomeWatcherManager;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;

public class BaseActivity extends Activity {

    private static ActivityManager2 tracker = ActivityManager2.getInstance();
    protected Logger2 log;
    /** The same logger under the names some screens use. */
    protected Logger2 logger;
    protected Logger2 activityLogger;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.addActivity(this);
        // getClass() gives the subclass, so each screen logs under its own class name.
        log = new Logger2(getClass().getName());
        logger = log;
        activityLogger = log;
    }

    protected void onResume() {
        super.onResume();
        tracker.onActivityResumed(this);
        // 注册监听器
        HomeWatcherManager.registerHomeReceiver(this);
    }

    protected void onPause() {
        // The tracker is told first, so listeners get onPaused before the logs are flushed, and
        // super.onPause runs last.
        tracker.onActivityPaused(this);
        LogReporter.flushTimers();
        Logger2.flushAll((LogRecord) null);
        // 取消注册
        HomeWatcherManager.unregisterHomeReceiver(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tracker.onActivityStopped(this);
    }

    protected void onDestroy() {
        // finish and onDestroy both remove this activity; LinkedList.remove on an absent element
        // just returns false, so the second call has no effect.
        tracker.removeActivity(this);
        super.onDestroy();
    }

    public void finish() {
        tracker.removeActivity(this);
        super.finish();
    }

    /**
     * Subclasses return true to keep the screen open on back; onBackPressed never calls super, so
     * nothing else happens then.
     */
    protected boolean interceptBackPress() {
        return false;
    }

    public void onBackPressed() {
        if (!interceptBackPress()) {
            finish();
        }
    }
}
