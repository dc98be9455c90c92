/*
 * Fragment-activity base that matches MyBaseActivity: push-click handling in onCreate, default
 * resource configuration, an update check on resume and optional page timing. It also owns the
 * intent extra keys and the static handleJPushIntent that both base classes call. That handler
 * drops the hot-message mark for the pushed message type, saves the notification time, posts a
 * red-dot sync event and logs push clicks.
 */
package com.sybelio.jzt;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.cache.HotMessageCache;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

/**
 * fragmentactivity 基类
 */
public class MyBaseFragmentActivity extends BaseFragmentActivity {

    /**
     * Keys for push-related intent extras. handleJPushIntent reads the click, message type, time,
     * tag and id keys, so code building push intents must use these same strings.
     */
    public final static String JPUSH_CLICK_KEY = "jpush_key_Click";
    public final static String MESSAGE_TYPE_KEY = "jpush_key_message_type";
    public final static String NOTIFY_TIME_KEY = "jpush_notify_time";
    public final static String CLICK_IM_KEY = "key_jpush_click_im";
    public final static String CLICK_DUBING_KEY = "key_jpush_click_dubing";
    public final static String JPUSH_TAG_KEY = "jpush_key_jpush_tag";
    public final static String NOTIFY_ID_KEY = "jpush_notify_id";

    /**
     * True by default. Subclasses can read it through isUpdateCheckEnabled and must turn it off
     * before onResume to skip the check.
     */
    private boolean updateCheckEnabled = true;
    private boolean statisticsEnabled = false; // 是否要统计页面

    private String pageName = ""; // 页面名称
    private long resumeTime = 0;

    public void setUpdateCheckEnabled(boolean enabled) {
        updateCheckEnabled = enabled;
    }

    public boolean isUpdateCheckEnabled() {
        return updateCheckEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            handleJPushIntent(getIntent());
        }
    }

    // 防止用户改变字体大小失去协调
    @Override
    public Resources getResources() {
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

    /**
     * A null intent does nothing. Absent extras come back as false for the click flag and null for
     * the strings.
     */
    public static void handleJPushIntent(Intent intent) {
        if (intent != null) {
            boolean isJPush = intent.getBooleanExtra(JPUSH_CLICK_KEY, false);
            String notifyId = intent.getStringExtra(NOTIFY_ID_KEY);
            String messageType = intent.getStringExtra(MESSAGE_TYPE_KEY);
            String time = intent.getStringExtra(NOTIFY_TIME_KEY);
            String jpushTag = intent.getStringExtra(JPUSH_TAG_KEY);
            String parentAccountId = intent.getStringExtra("parent_account_id");

            // The hot-message update runs only when a message type is present and no
            // parent_account_id extra is set. For example, a type with account id "123" skips it,
            // while the click logging below depends only on the click flag.
            if (!StringUtils.isEmpty(messageType) && StringUtils.isEmpty(parentAccountId)) {
                HotMessageCache.getInstance().removeHotMessage(messageType);
                // saveTime receives null when NOTIFY_TIME_KEY is absent from the intent.
                HotMessageCache.getInstance().saveTime(time);
                // 发送红点同步广播
                EventCenter.post(new EventCenter.Event(5014));
            }
            // 添加日志记录
            if (isJPush) {
                // notifyId and jpushTag are passed as null when their extras are absent.
                EventLogger.logEventSlots("m_mJOVpgSN", "o_gtnKYurT", new String[]{notifyId, jpushTag});
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.error("force MyBaseFragmentActivity", "onResume" + updateCheckEnabled);
        if (updateCheckEnabled) {
            checkForUpdate();
        }

        if (statisticsEnabled) {
            // The start time is taken after the update check, so the timed visit begins once this
            // method reaches it.
            resumeTime = SystemClock.elapsedRealtime();
            EventLogger.logEventSlots("m_EXxXlXbF", "o_eWHG1BCq", new String[]{pageName});

            Logger2.flushAll(null);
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

    @Override
    protected void onPause() {
        super.onPause();
        if (statisticsEnabled && resumeTime != 0) {
            // Whole seconds, truncated: resumed at 10,000 ms and paused at 71,500 ms gives 61.
            long duration = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
            EventLogger.logEventSlots("m_EXxXlXbF", "o_OgOskxtQ", new String[]{pageName,
                    String.valueOf(duration)});
            resumeTime = 0;
        }
        Logger2.flushAll(null);
    }

    /**
     * Shows the dialog now and on arriving update data. Each resume re-registers the listener with
     * this activity.
     */
    public void checkForUpdate() {
        AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {

            @Override
            public void onDataReceived(int requestId, Object data) {
                AppBaseUpdateManager.getInstance().showUpdateDialog(MyBaseFragmentActivity.this);
            }
        });
        AppBaseUpdateManager.getInstance().showUpdateDialog(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity; the superclass's back handling is not called.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        return b;
    }

    /**
     * Calling this after onResume leaves the current visit unlogged, because resumeTime stays zero
     * until the next resume.
     */
    public void startPageStatistics(String pageName) {
        statisticsEnabled = true;
        this.pageName = pageName;
    }

}
