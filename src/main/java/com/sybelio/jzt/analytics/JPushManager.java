/*
 * Registers the device's push alias and tags with the JPush SDK and turns opened push
 * notifications into app pages. setAlias sends the alias together with the tags last given to
 * setTags. The SDK callback posts to the handler, which records the outcome in preferences,
 * re-sends on errors up to a limit and reports to the PushResultListener. For an opened
 * notification, routeNotification parses the extra JSON and asks buildIntent for the target page.
 * It then skips IM notices while a chat page is on top, and showNotification posts a custom-layout
 * notification that plays sound unless quiet hours apply. All of this state sits in one lazily
 * created singleton.
 */
package com.sybelio.jzt.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.settings.SettingWebViewActivity;
import com.sybelio.jzt.cache.TabNotifyCache;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.fragment.UserFragment;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.jzt.yiqixue.YQXChatActivity;
import com.sybelio.jzt.yiqixue.YQXChatGroupManagerActivity;
import com.sybelio.jzt.yiqixue.YQXConversationListActivity;
import com.sybelio.jzt.yiqixue.YQXExpireGroupListActivity;
import com.sybelio.jzt.yiqixue.YQXGroupListActivity;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushManager {
    /**
     * Ids passed to NotificationManager.notify; a new notification with the same id replaces the
     * earlier one, so every routed push shares NOTIFY_ID_PUSH and only the latest stays in the
     * bar.
     */
    public static final int NOTIFY_ID_PUSH = 0x6f;
    public static final int NOTIFY_ID_SECONDARY = 0xde;

    private static final int MSG_RETRY_TIMEOUT = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_RETRY_ERROR = 3;

    private static final String TAG_USER_ALL = "user_all";
    private static final String TAG_PREFIX_COUNTY = "county_";
    private static final String TAG_PREFIX_PROVINCE = "province_";
    private static final String TAG_PREFIX_CITY = "city_";
    private static final String TAG_PREFIX_SCHOOL = "school_";
    private static final String TAG_PREFIX_CLAZZ_LEVEL = "clazz_level_";
    private static final String TAG_PREFIX_CLAZZ = "clazz_";

    private static final String TAG_PREFIX_VERSION = "version_";

    private static JPushManager instance = null;

    /**
     * -1 means idle, 0 means the first request from setAlias is pending, and 1 to 3 count retries
     * after errors.
     */
    private int retryCount = -1;

    private String alias;

    private PushResultListener listener = null;

    /**
     * A HashSet, so repeated tags passed to setTags collapse to one.
     */
    private Set<String> tags = new HashSet<String>();

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first builds
     * the singleton; SDK callbacks are moved onto that thread before the retry state is touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SUCCESS:
                    Logger2.debug("pushdev", "JPushManager success" + retryCount);
                    // Resetting to -1 returns the manager to idle; the preference flag lets other
                    // code see whether the last registration worked.
                    retryCount = -1;
                    if (listener != null) {
                        listener.onResult(true);
                    }
                    PreferenceUtils.putBoolean("shared_preferences_set", "jpush_success", true);
                    break;
                case MSG_RETRY_TIMEOUT:
                case MSG_RETRY_ERROR:
                    Logger2.debug("pushdev", "JPushManager retry num = " + retryCount);
                    // Starting from the 0 left by setAlias, successive errors raise the count to
                    // 1, 2 and 3, with a re-send each time. The fourth error finds 3, resets to -1
                    // and reports false, so there are at most four attempts in all.
                    if (retryCount < 3) {
                        retryCount++;
                        applyAliasAndTags();
                    } else {
                        retryCount = -1;
                        if (listener != null) {
                            listener.onResult(false);
                        }
                    }
                    // Written false on every error, including those that still retry, so the flag
                    // only turns true after a later success.
                    PreferenceUtils.putBoolean("shared_preferences_set", "jpush_success", false);

                    break;
            }
        };
    };

    private JPushManager() {
    };

    /**
     * Synchronized so that concurrent first calls create a single instance; after stopPush clears
     * it, the next call builds a fresh one with no alias, no tags and no listener.
     */
    public synchronized static JPushManager getInstance() {
        if (instance == null) {
            instance = new JPushManager();
        }
        return instance;
    }

    public void setListener(PushResultListener listener) {
        this.listener = listener;
    }

    /**
     * setAlias leaves the counter at 0 until the first result is handled, so this returns false
     * while that first attempt is pending and true otherwise, including during retries and after a
     * final failure.
     */
    public boolean isAliasSet() {
        return retryCount != 0;
    }

    /**
     * Only replaces the stored set; nothing reaches JPush until setAlias runs, so tags must be set
     * first. Null or an empty array clears all tags.
     */
    public void setTags(String[] tags) {
        this.tags.clear();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                this.tags.add(tags[i]);
            }
        }
        Logger2.error("jpush_tag:", "" + this.tags.toString());
    }

    public void setAlias(String alias) {
        // The following check always passes because the counter was just set to -1, so every call
        // sends at once; the counter then becomes 0, the state the handler's retry count starts
        // from.
        this.alias = alias;
        retryCount = -1;
        if (retryCount == -1) {
            applyAliasAndTags();
        }
        retryCount = 0;
    }

    private void applyAliasAndTags() {
        try {
            // A stopped push service is resumed first so that registration can run; exceptions
            // from this check are ignored.
            if (JPushInterface.isPushStopped(MyApplication.getInstance())) {
                JPushInterface.resumePush(MyApplication.getInstance());
            }
        } catch (Exception e) {
        }

        // A null or empty alias is sent as "".
        JPushInterface.setAliasAndTags(MyApplication.getInstance(), (StringUtils.isEmpty(alias) ? "" : alias), tags,
                new TagAliasCallback() {

                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        // 0 means success and 6002 a timeout; timeouts and all other codes take
                        // the same retry path in the handler, and only the message text differs.
                        switch (code) {
                            case 0:
                                handler.sendMessage(handler.obtainMessage(MSG_SUCCESS, "设置标签成功！"));
                                break;
                            case 6002:
                                handler.sendMessage(handler.obtainMessage(MSG_RETRY_TIMEOUT, "连接超时，请重试"));
                                break;
                            default:
                                handler.sendMessage(handler.obtainMessage(MSG_RETRY_ERROR, "请联系管理员，错误码为:" + code));
                                break;
                        }
                    }
                });
    }

    public void onNotificationOpened(Context context, Bundle bundle) {
        if (bundle == null)
            return;
        bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        routeNotification(context, bundle);
    }

    private void routeNotification(Context context, Bundle bundle) {
        String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger2.error("jpush_data", data);
        // The red-dot refresh runs before the null check, so it happens even for notifications
        // that carry no extras.
        TabNotifyCache.fetchSystemRed();
        if (data == null) {
            return;
        }

        try {
            Intent intent = null;
            JSONObject dataObj = new JSONObject(data);
            String jpushSidTag = dataObj.optString("studentId");
            // The short key "s" is preferred, and "tag" is used when "s" is missing or empty.
            String jpushTag = dataObj.optString("s");
            if (StringUtils.isEmpty(jpushTag)) {
                jpushTag = dataObj.optString("tag");
            }
            String url = dataObj.optString("url");

            EventLogger.logEventSlots("m_mJOVpgSN", "o_fTmV8P4L", new String[] { data, jpushTag });

            // Built before the chat check below, so buildIntent's IM event report still happens
            // when the notification is then suppressed.
            intent = buildIntent(context, jpushSidTag, jpushTag, url, data);

            if (!StringUtils.isEmpty(jpushTag) && jpushTag.equals("IM_PUSH_NOTICE")) {
                Activity activity = ActivityManager2.getInstance().getTopActivity();
                if (activity != null) {
                    // 当前处于聊天相关页面时不弹出通知
                    if (activity instanceof YQXChatActivity || activity instanceof YQXChatGroupManagerActivity
                            || activity instanceof YQXConversationListActivity
                            || activity instanceof YQXExpireGroupListActivity) {
                        return;
                    }

                    // The group list page suppresses IM notices as well.
                    if (activity instanceof YQXGroupListActivity) {
                        return;
                    }
                }

            }

            if (intent != null) {
                // The push's message text becomes the notification content, and the built intent
                // becomes its tap target.
                showNotification(context, NOTIFY_ID_PUSH, bundle.getString(JPushInterface.EXTRA_MESSAGE), intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty url takes precedence over tab and opens the common web view with an empty title
     * and head view flag 0. Otherwise tab picks the page, and an empty or unrecognised tab keeps
     * the default MainActivity without a fragment extra.
     */
    public static Intent buildIntent(Context context, String studentId, String tab, String url, String data) {
        Intent intent = new Intent(context, MainActivity.class);

        reportImEvent(tab);

        if (!StringUtils.isEmpty(url)) {
            intent = new Intent(context, ParentCommonWebViewActivity.class);
            intent.putExtra("load_url", url);
            intent.putExtra("key_webview_title", "");
            intent.putExtra("key_head_view_visible", 0);
        } else if (!StringUtils.isEmpty(tab)) {
            // ORDER_CENTER opens the order page with function 0, POINT_READ the point-read shelf,
            // and USER_CENTER, IM_PUSH_NOTICE and DUBBING open MainActivity on a fragment, the
            // last two with a click flag; AI_PUSH takes its intent from AiNavigator.
            if (tab.equals("ORDER_CENTER")) {
                intent = new Intent(context, SettingWebViewActivity.class);
                intent.putExtra("function", 0);
                intent.putExtra("fragment_open_type", ParentFragment.class);
            } else if (tab.equals("POINT_READ")) {
                intent = new Intent(context, ParentPointReadShelfActivity.class);
            } else if (tab.equals("USER_CENTER")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("fragment_open_type", UserFragment.class);
            } else if (tab.equals("IM_PUSH_NOTICE")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("fragment_open_type", ParentFragment.class);
                intent.putExtra("key_jpush_click_im", true);
            } else if (tab.equals("DUBBING")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("fragment_open_type", ParentFragment.class);
                intent.putExtra("key_jpush_click_dubing", true);
            }else if (tab.equals("AI_PUSH")) {
                intent = AiNavigator.buildPushIntent(context);
            }
        }

        // Added after the branch, so whichever intent was chosen carries the raw push data, the
        // tab and the click marker.
        intent.putExtra("jpush_key_message_type", data);
        intent.putExtra("jpush_key_jpush_tag", tab);
        intent.putExtra("jpush_key_Click", true);

        return intent;
    }

    public static void reportImEvent(String tab) {
        EventNotificationManager.NotificationEvent eventObject = null;
        // Only IM_PUSH_NOTICE produces an event, posted in the New state; every other tab posts
        // nothing.
        if (!StringUtils.isEmpty(tab) && StringUtils.isEquals(tab, "IM_PUSH_NOTICE")) {
            eventObject = new EventNotificationManager.NotificationEvent(2010,
                    EventNotificationManager.EventState.New);
        }
        if (eventObject != null) {
            EventNotificationManager.post(eventObject);
        }
    }

    public void showNotification(Context context, int id, String content, Intent intent) {
        // 通知栏消息
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the uptime as the request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Built with the no-argument constructor and public fields; the app name, the content and
        // the current time go into the custom layout.
        Notification notification = new Notification();
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.parent_message_notification_layout);
        rv.setTextViewText(R.id.parent_tv_content, content);
        rv.setTextViewText(R.id.parent_tv_title, context.getString(R.string.app_name));
        rv.setTextViewText(R.id.parent_tv_time, StringUtils.getCurrentTimeString());
        notification.contentView = rv;
        // Auto-cancel removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (isQuietTime()) {
            notification.sound = null;
        } else {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        notification.contentIntent = pendingIntent;
        notification.icon = R.drawable.ic_launcher;
        nm.notify(id, notification);
    }

    public boolean isSoundAllowed() {
        return !isQuietTime();
    }

    /**
     * 开启免打扰且处于免打扰时段时返回true，此时通知不发声
     */
    public boolean isQuietTime() {
        // Calendar.HOUR uses a 12-hour clock (0–11, with midnight and noon as 0), so with the
        // do-not-disturb preference on, the morning branch treats midnight through 8:59 as quiet.
        // With the preference off, the result is always false.
        boolean quiet = false;
        Calendar calendar = Calendar.getInstance();
        int soundHour = calendar.get(Calendar.HOUR);
        int amOrPm = calendar.get(Calendar.AM_PM);
        Logger2.error("soundHour", soundHour + "amOrPm" + amOrPm);
        if (PreferenceUtils.getBoolean("shared_preferences_set", "setting_no_push_trouble", false)) {
            if (amOrPm == Calendar.AM) {
                if (soundHour < 9) {
                    quiet = true;
                } else {
                    quiet = false;
                }
            } else {
                if (soundHour > 11) {
                    quiet = true;
                } else {
                    quiet = false;
                }
            }
        } else {
            quiet = false;
        }

        return quiet;
    }

    private boolean isAppInForeground(Context mContext) {
        boolean isInForeground = false;
        if (mContext != null) {
            try {
                // Compares the package of the top task's top activity with this app's own; any
                // exception, such as an empty task list, yields false.
                ActivityManager am = (ActivityManager) mContext
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskList = am
                        .getRunningTasks(1);
                ActivityManager.RunningTaskInfo runningTaskInfo = taskList
                        .get(0);
                ComponentName componentName = runningTaskInfo.topActivity;
                String currentPackageName = componentName.getPackageName();
                // 判断top activity的包名
                if (!TextUtils.isEmpty(currentPackageName)
                        && currentPackageName.equals(mContext.getPackageName())) {
                    // 处于最前端
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isInForeground;
    }

    @SuppressLint("NewApi")
    private boolean isKeyguardLocked(Context mContext) {
        // True while the keyguard restricts input, that is, while the device is locked.
        KeyguardManager keyguardManager = (KeyguardManager) mContext
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public void stopPush() {
        try {
            // Clearing the singleton discards the retry state, alias, tags and listener, in
            // addition to stopping the SDK; exceptions are ignored.
            instance = null;
            JPushInterface.stopPush(MyApplication.getInstance());
        } catch (Exception e) {
        }
    }

    /**
     * Receives true after a successful registration, or false once the retries are used up; it is
     * called on the handler's thread.
     */
    public interface PushResultListener {
        void onResult(boolean success);
    }
}
