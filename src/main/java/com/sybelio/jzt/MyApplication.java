/*
 * Application entry point that, in the main process, configures server endpoints, logging,
 * analytics, push, IM and update dialogs, then marks whether the app was relaunched onto an inner
 * page. onCreate stores the singleton first and then skips all setup in the secondary multidex
 * process. Otherwise it runs initSdks, then initJPushIfMainProcess, which starts the record engine
 * and proxy network receiver only when the process name equals the package name, then
 * checkTaskStart. Login state is not held here: the flag and config accessors pass straight
 * through to LoginSession.
 */
package com.sybelio.jzt;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.AnalyticsConfig;
import com.sybelio.catchlogger.ServiceLogger;
import com.sybelio.ApiConfig;
import com.sybelio.config.AppConfig;
import com.sybelio.config.LogPaths;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.event.AppStateTracker;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.WelcomeActivity;
import com.sybelio.jzt.analytics.LocalRecordStore;
import com.sybelio.jzt.analytics.SdkInitializer;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.dialog.DialogBuilderFactory;
import com.sybelio.jzt.webkit.NativeParamStore;
import com.sybelio.library.im_module.sdk.manager.ImSdkManager;
import com.sybelio.logger.FileLogger;
import com.sybelio.logcore.LogcatLogger;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.report.LogReporter;
import com.sybelio.multidex.library.MultiDexApplication;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.proxy.ProxyPolicyManager;
import com.sybelio.network.proxy.ProxyNetworkChangeReceiver;
import com.sybelio.startup.Bootstrap;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class MyApplication extends MultiDexApplication {

    public static final int PUSH_REQUEST_CODE = 0x6F;

    /**
     * Assigned in onCreate before any setup, so getInstance returns null only when called before
     * the application's onCreate.
     */
    private static MyApplication instance = null;

    private Logger2 logger = new Logger2("MyApplication");

    /**
     * Other code sets and reads this class; nothing in this class assigns it.
     */
    private Class<?> targetClass = null;

    private int startCount = 0;

    private int resumeCount = 0;

    private boolean firstLaunch = true;

    @Override
    protected void attachBaseContext(Context base) {
        // Theme and layout go to the multidex manager before super.attachBaseContext, so they are
        // in place before the base class's attach step runs.
        com.sybelio.multidex.library.MultiDexManager.getInstance().setTheme(R.style.ActivityWelcomeTheme);
        com.sybelio.multidex.library.MultiDexManager.getInstance().setLayout(R.layout.welcome);

        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // In the secondary process, none of the SDKs, receivers or the task check below are run.
        boolean isSecondaryProcess = com.sybelio.multidex.library.MultiDexManager.getInstance().isSecondaryProcess(this);

        if (!isSecondaryProcess) {
            initSdks();
            initJPushIfMainProcess();

            Log.e("MyApplication", ">>>>>>>>>>>>>>>>>>>onCreate");

            checkTaskStart();
        }
    }

    @Override
    public void onTerminate() {
        logger.debug("onTerminate()");
        super.onTerminate();
        // Clears the native parameter store and stops refresh in the proxy policy manager that
        // registerNetworkReceiver initialised.
        NativeParamStore.INSTANCE.clear();
        ProxyPolicyManager.getInstance().stopRefresh();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Configures every SDK in sequence. Registration, dubbing and update-check URLs are all
     * derived from ServerConfig, so they point at one server.
     */
    private void initSdks() {
        // Log paths, preferences and crash handling start first so that later setup steps can already record events.
        Bootstrap.init(this, "17Parent", false, "");
        // the registration module talks to the same server; set first, as it also resets AppConfig
        com.sybelio.regist.RegistConfig.protocol = ServerConfig.URL_SCHEME;
        com.sybelio.regist.RegistConfig.setEnvironment(ServerConfig.API_HOST_PORT, com.sybelio.regist.RegistConfig.ENV_PRIVATE, ServerConfig.APP_NAME_SETTING, "", "");
        AppConfig.initWithEnvironment(ServerConfig.APP_NAME_SETTING, getString(R.string.app_name),
                ServerConfig.API_BASE_URL, ServerConfig.SERVER_TYPE);
        // the dubbing module's requests go to the same server
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        // A trailing slash is appended here, and the upgrade URL below is built as API_BASE_URL
        // plus "/client/app3/upgrade.api". API_BASE_URL must therefore carry no trailing slash, or
        // both joins produce a double slash.
        ApiConfig.baseUrl = ServerConfig.API_BASE_URL + "/";

        AppBaseLayoutConfig.initAppParams(ServerConfig.API_BASE_URL + "/client/app3/upgrade.api", "200", "17Parent", null,
                MainActivity.class, getString(R.string.app_name));

        AppStateTracker.getInstance().init(this);
        ApplicationContextHolder.setAppContext(this); // the event store below opens the database
        EventCenter.initEventCenter();
        EventNotificationManager.init(LocalRecordStore.getInstance());

        // 初始化记录engine
        Logger2.register(new FileLogger(LogPaths.getBehaviourReportDir(), null));
        // Logcat output and the remote service logger join the file logger only when the log
        // switch is on. The file logger above is registered in every build.
        if (ServerConfig.LOG_SWITCH) {
            Logger2.register(new LogcatLogger());
            Logger2.register(new ServiceLogger(this, LogPaths.getRemoteReportDir()));
            Logger2.setEnabledFor(com.sybelio.catchlogger.ServiceLogger.class, true);
        }

        ApplicationContextHolder.setAppContext(this);
        CookieHelper.init(this);

        // Debug mode is set before init, so the push SDK starts with its debug output already off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        logger.debug("init()");

        LogReporter.setProductInfo("app_17parent_android", ServerConfig.ALERT_LOG_URL);

        // 设置更新弹框UI
        AppBaseUpdateManager.getInstance().setUpdateDialogBuilderInterface(new DialogBuilderFactory());

        // The analytics channel comes from the manifest meta-data key UMENG_CHANNEL, so it follows
        // each build's manifest rather than code.
        AnalyticsConfig.setChannel(StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL"));
        SdkInitializer.initAll();

        ImSdkManager.getInstance().init(this);
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * This getter and setAppFlag only pass through to LoginSession, and isLogin returns the same
     * value.
     */
    public boolean getAppFlag() {
        return LoginSession.isLoggedIn();
    }

    public void setAppFlag(boolean appFlag) {
        LoginSession.setLoggedIn(appFlag);
    }

    /**
     * Delegates to LoginSession with the arguments in the same order. No validation happens here.
     */
    public void saveConfig(String appFlag, String token, String channelId, String account) {
        LoginSession.saveLoginInfo(appFlag, token, channelId, account);
    }

    /**
     * Initialises the proxy policy, then registers a connectivity-change receiver on the
     * application that is not unregistered anywhere in this class. An exception in either step is
     * printed and startup continues.
     */
    private void registerNetworkReceiver() {
        try {
            ProxyPolicyManager.getInstance().init();

            // 注册一个代理网络变化的广播接收者
            registerReceiver(new ProxyNetworkChangeReceiver(getApplicationContext()), new IntentFilter(
                    "android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception here ends the step without output, leaving the record engine and network
     * receiver unstarted.
     */
    private void initJPushIfMainProcess() {
        try {

            String processName = null;
            processName = StringUtils.getCurrentProcessName(getApplicationContext());
            // For example, a process named after the package plus a ":"-suffix does not match, so
            // both steps are skipped there.
            if (StringUtils.isSameString(getPackageName(), processName)) {
                SdkInitializer.initRecordEngine();
                registerNetworkReceiver();
            }
        } catch (Exception e) {
        }
    }

    // 顶层 Activity 属于本应用且不是欢迎页时设置启动标记
    private void checkTaskStart() {
        // getRunningTasks(1) returns at most the single most recent task. On newer Android
        // versions it only reports the caller's own tasks.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
                ComponentName componentName = runningTaskInfo.topActivity;
                String topActivityName = componentName.getClassName();
                // For example, a top activity such as MainActivity in the app's package sets the
                // flag, while WelcomeActivity or another app's activity leaves it untouched. The
                // flag is never set to false here.
                if (topActivityName.startsWith(this.getPackageName()) && !StringUtils.isSameString(topActivityName, WelcomeActivity.class.getName())) {
                    com.sybelio.multidex.library.MultiDexManager.getInstance().setFlag(this, "true");
                }
            }
        }
    }

    public boolean isLogin() {
        return getAppFlag();
    }
}
