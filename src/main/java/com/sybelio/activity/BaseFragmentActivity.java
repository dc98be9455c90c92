/*
 * Gives FragmentActivity screens the same lifecycle reporting as BaseActivity: it registers with
 * ActivityManager2 on create and reports resume, pause and stop. On pause it flushes log timers
 * and buffered records. It removes itself on finish and destroy. It has only the log field and no
 * back-press hook, so back keeps the FragmentActivity default.
 */
package com.sybelio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sybelio.event.HomeWatcherManager;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;

public class BaseFragmentActivity extends FragmentActivity {

    private static ActivityManager2 tracker = ActivityManager2.getInstance();
    protected Logger2 log;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.addActivity(this);
        log = new Logger2(getClass().getName());
    }

    protected void onPause() {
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

    protected void onResume() {
        super.onResume();
        // One register per resume, paired with the unregister call in onPause.
        tracker.onActivityResumed(this);
        // 注册监听器
        HomeWatcherManager.registerHomeReceiver(this);
    }

    public void finish() {
        tracker.removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        tracker.removeActivity(this);
        super.onDestroy();
    }

}
