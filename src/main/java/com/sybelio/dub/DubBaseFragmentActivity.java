/*
 * Fragment-activity counterpart of DubBaseActivity with the same lifecycle work: Intent handling
 * and screen setup in onCreate, the update dialog and page timing in onResume, and log flushing in
 * onPause. Unlike DubBaseActivity, onPause flushes logs on every pause, tracked or not. It keeps
 * no registry of its own and, in onDestroy, closes itself through DubBaseActivity's shared map.
 */
package com.sybelio.dub;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.utils.ScreenUtils;

public class DubBaseFragmentActivity extends BaseFragmentActivity {
    /**
     * Intent extra names read by handleIntent, which DubBaseActivity also calls, so both base
     * classes read the same keys.
     */
    public static final String KEY_CLICK = "jpush_key_Click";
    public static final String KEY_MESSAGE_TYPE = "jpush_key_message_type";
    public static final String KEY_NOTIFY_ID = "jpush_notify_id";
    public static final String KEY_NOTIFY_TIME = "jpush_notify_time";
    public static final String KEY_JPUSH_TAG = "jpush_key_jpush_tag";
    private boolean updateEnabled = true;

    public void setUpdateEnabled(boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            DubBaseFragmentActivity.handleIntent(getIntent());
        }
        ScreenUtils.setupScreen(this);
    }

    /**
     * Static so either base class can call it. A null Intent returns at once, and a missing extra
     * yields false for the click flag and null for each string.
     */
    public static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean notifyClick = intent.getBooleanExtra(KEY_CLICK, false);
        String notifyId = intent.getStringExtra(KEY_NOTIFY_ID);
        String notifyType = intent.getStringExtra(KEY_MESSAGE_TYPE);
        String notifyTime = intent.getStringExtra(KEY_NOTIFY_TIME);
        String notifyTag = intent.getStringExtra(KEY_JPUSH_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger2.error("force MyBaseFragmentActivity", "onResume" + updateEnabled);
        if (updateEnabled) {
            showUpdateIfNeeded();
        }

        // Timing starts only when trackPage was called before this resume.
        if (tracked) {
            resumeTime = SystemClock.elapsedRealtime();
            Logger2.flushAll((LogRecord) null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private boolean tracked = false;
    private String pageName = "";
    private long resumeTime = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (tracked) {
            // Zero marks no open tracked interval; resetting it makes a second pause without a
            // resume skip the timing.
            if (resumeTime != 0) {
                long elapsedSec = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
                resumeTime = 0;
            }
        }
        // Outside the tracked check, so logs flush on every pause.
        Logger2.flushAll((LogRecord) null);
    }

    public void showUpdateIfNeeded() {
        // Each call installs a listener bound to this activity that shows the dialog again when
        // update data arrives; the direct call below shows it right away.
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {
            @Override
            public void onDataReceived(int action, Object result) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(DubBaseFragmentActivity.this);
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(this);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly rather than the default back handling.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only sets flags that onResume and onPause read.
     */
    public void trackPage(String pageName) {
        tracked = true;
        this.pageName = pageName;
    }

    @Override
    protected void onDestroy() {
        // Uses the registry in DubBaseActivity, so both activity families share one map keyed by
        // class name. The entry is removed only while it still holds this activity.
        if (DubBaseActivity.activities.get(getClass().getName()) == this) {
            DubBaseActivity.finishActivity(getClass().getName());
        }
        super.onDestroy();
    }
}
