/*
 * Base activity that does shared lifecycle work for the dub screens. onCreate passes the launch
 * Intent to DubBaseFragmentActivity.handleIntent and applies ScreenUtils.setupScreen. onResume
 * shows the app update dialog and starts page timing, and onPause ends the timing and flushes
 * logs. It also owns a static registry of activities keyed by name, which DubBaseFragmentActivity
 * reuses, so any registered activity can be closed by name through finishActivity. trackPage and
 * setUpdateEnabled only change what later lifecycle callbacks do, so call them before onResume.
 */
package com.sybelio.dub;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DubBaseActivity extends BaseActivity {
    /**
     * Read on every onResume; when false the update dialog is skipped for this activity.
     */
    private boolean updateEnabled = true;

    public void setUpdateEnabled(boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
    }

    /**
     * Shared by every caller of registerActivity, including DubBaseFragmentActivity's onDestroy
     * check. Registering a second activity under the same name replaces the earlier entry without
     * finishing it.
     */
    static Map<String, Activity> activities = new HashMap<String, Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent() != null) {
                DubBaseFragmentActivity.handleIntent(getIntent());
            }
        }
        ScreenUtils.setupScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.error("force MyBaseActivity", "onResume " + getClass());

        if (updateEnabled) {
            showUpdateIfNeeded();
        }

        if (tracked) {
            resumeTime = SystemClock.elapsedRealtime();
            Logger2.flushAll((LogRecord) null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tracked) {
            // A zero resumeTime means no tracked interval is open, so a pause without a matching
            // tracked resume flushes nothing; resetting it to zero below closes the interval.
            if (resumeTime != 0) {
                long elapsedSec = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
                resumeTime = 0;
                Logger2.flushAll((LogRecord) null);
            }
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

    /**
     * Sets only flags; if called after onResume, resumeTime is still zero, so timing begins at the
     * next onResume.
     */
    public void trackPage(String pageName) {
        tracked = true;
        this.pageName = pageName;
    }

    public void showUpdateIfNeeded() {
        // The listener holds this activity and shows the dialog again once update data arrives,
        // while the call below asks for the dialog right away.
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {
            @Override
            public void onDataReceived(int action, Object result) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(DubBaseActivity.this);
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

    @Override
    protected void onDestroy() {
        // Removes this activity's registry entry by its own class name when the entry still holds
        // this activity, so a registered activity is not kept after it is destroyed.
        if (activities.get(getClass().getName()) == this) {
            finishActivity(getClass().getName());
        }
        super.onDestroy();
    }

    /**
     * 注册Activity
     *
     * @param activity activity对象
     * @param name     name activity 对应的类名
     */
    public static void registerActivity(Activity activity, String name) {
        activities.put(name, activity);
    }

    /**
     * 关闭指定的Activity界面
     *
     * @param name
     */
    public static void finishActivity(String name) {
        // A null or empty name returns before the lock is taken.
        if (activities == null || StringUtils.isEmpty(name)) {
            return;
        }
        synchronized (activities) {
            Set<String> keySet = activities.keySet();
            //避免空指针异常
            if (keySet != null) {
                try {
                    // Only the first matching key is finished, and remove then runs whether or not
                    // a key matched. If the stored activity is null, finish throws, the exception
                    // is printed, and the entry stays in the map.
                    for (String key : keySet) {
                        if (key.equals(name)) {
                            Activity activity = activities.get(key);
                            activity.finish();
                            break;
                        }
                    }
                    activities.remove(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
