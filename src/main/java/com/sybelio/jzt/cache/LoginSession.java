/*
 * Handles the login lifecycle on top of shared preferences. saveLoginInfo records credentials and
 * enables the application flag. isLoggedIn and setLoggedIn read and write the "is_login" flag.
 * logout tears down session-related state across many collaborators: push services, cookies,
 * reminders, notifications, caches and user info. It then sends the user to the login-choice
 * screen with a fresh task. clearLoginPrefs and clearPushState are the reusable pieces of that
 * teardown.
 */
package com.sybelio.jzt.cache;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.activity.hkdynamic.ParentNewHomeWorkDynamicActivity;
import com.sybelio.jzt.analytics.JPushManager;
import com.sybelio.jzt.analytics.MiPushManager;
import com.sybelio.jzt.analytics.UserInfoParams;
import com.sybelio.jzt.parenttab.ParentTabManager;
import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.database.OfficialAccountArticleDao;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;
import com.sybelio.jzt.remind.ParentRemindManager;
import com.sybelio.jzt.thirdparty.RenjiaoBookManager;
import com.sybelio.jzt.view.parentstudy.ParentStudyTabCache;
import com.sybelio.network.CookieHelper;
import com.sybelio.utils.PreferenceUtils;

public class LoginSession {
    /**
     * Every teardown step runs inside one try block, so the first exception skips all later steps
     * and falls through to a reduced cleanup. The screen change in the second try is attempted in
     * either case.
     */
    public static void logout(final Activity activity) {
        try {
            OfficialAccountArticleDao.getInstance(1).clearCachedPreferences();
            LoginSession.clearPushState();
            CookieHelper.clearAllCookies();
            new ParentRemindManager(activity).cancelAll();
            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels three posted notifications by their fixed IDs.
            mNotificationManager.cancel(222);
            mNotificationManager.cancel(111);
            mNotificationManager.cancel(7896);
            if (activity != null) {
                // Push shutdown is posted to the UI thread of the given activity and is skipped
                // when no activity is passed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JPushManager.getInstance().stopPush();
                    }
                });
            }
            // Must run before the next line so that isLoggedIn() reads false and the upgrade
            // configuration records the user as logged out.
            LoginSession.clearLoginPrefs();
            //设置是否登陆，升级时用
            AppBaseLayoutConfig.setAppIsLogin(LoginSession.isLoggedIn());
            activity.setResult(Activity.RESULT_CANCELED);
            HotMessageCache.getInstance().reset();
            HotMessageCache.getInstance().clearNewsTabRed();
            /**IM未读清除*/
            PreferenceUtils.putString("shared_preferences_set", "shared_preferences_chat_remind_all", "");

            RenjiaoBookManager.getInstance(activity).clearBookCache();

            //mi push
            if (MiPushManager.isMiui()) {
                MiPushManager.getInstance().unregister();
            }
            ParentNewHomeWorkDynamicActivity.clearTabInfoCache();
            TabNotifyCache.clearSystemRed();
            TabNotifyCache.clearAllTabNotify();
            /*清空用户信息*/
            UserInfoManager.getInstance().clearUserInfo();
            CommonTypeStore.clear();
            ParentStudyTabCache.clearTypeInfo();
            RenjiaoBookManager.getInstance(activity).logout(activity);
        } catch (Exception e) {
            // Fallback after a partial teardown. It still clears the login preferences, the login
            // flag in the upgrade configuration and the user info, so the app does not stay logged
            // in.
            e.printStackTrace();
            try {
                LoginSession.clearLoginPrefs();
                AppBaseLayoutConfig.setAppIsLogin(LoginSession.isLoggedIn());
                UserInfoManager.getInstance().clearUserInfo();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            Intent intent = new Intent(activity, ParentLoginChooseActivityKT.class);
            // NEW_TASK together with CLEAR_TASK starts the login screen as the root of a new task
            // and removes the existing back stack. finish then closes the calling activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every database table and pending event notification, and marks push registration as
     * not yet successful.
     */
    public static void clearPushState() {
        DatabaseHelper.clearAllTables();
        EventNotificationManager.clearAll();
        PreferenceUtils.putBoolean("shared_preferences_set", "jpush_success", false);
    }

    public static boolean isLoggedIn() {
        return PreferenceUtils.getBoolean("shared_preferences_set", "is_login", false);
    }

    public static void setLoggedIn(boolean isLogin) {
        PreferenceUtils.putBoolean("shared_preferences_set", "is_login", isLogin);
    }
    
    // 保存登录信息
    public static void saveLoginInfo(String phone, String pwd, String userId, String sessionKey) {
        // Setting the application flag is what allows HotMessageCache.fetchNewsTabRed to send
        // requests. This method does not touch "is_login"; setLoggedIn writes that flag
        // separately.
        UserInfoManager.getInstance().setLoginPhone(phone);
        PreferenceUtils.putString("shared_preferences_set", "login_pwd", pwd);
        PreferenceUtils.putString("shared_preferences_set", "login_user_id", userId);
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", sessionKey);
        MyApplication.getInstance().setAppFlag(true);
        UserInfoParams.collectUserParams();
    }

    // 清除sp数据
    public static void clearLoginPrefs() {
        // Resets login state to its logged-out defaults. The session key and cookies are blanked,
        // the visitor flag is cleared, and the news-show flag is set back to true. The current
        // point-read unit is also cleared in a separate preferences file.
        PreferenceUtils.putBoolean("shared_preferences_set", "is_login", false);
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", "");
        PreferenceUtils.putString("shared_preferences_set", "chat_parent_main", "");
        PreferenceUtils.putBoolean("shared_preferences_set", "is_visitor", false);
        PreferenceUtils.putBoolean("shared_preferences_set", "shared_preferences_jxt_news_show", true);
        PreferenceUtils.putString("shared_preferences_set", "shared_user_cookies", "");
        PreferenceUtils.putString("shared_preferences_point_read", "shared_preferences_point_read_current_unit_info", "");

        ParentTabManager.getInstance().clearCachedTabInfo();
    }
}
