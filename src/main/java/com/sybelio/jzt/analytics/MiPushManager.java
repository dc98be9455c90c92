package com.sybelio.jzt.analytics;

import android.os.Build;

import com.sybelio.utils.ApplicationContextHolder;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push on MIUI devices: registration, alias and tag topics, and the state reported back by
 * XiaoMiPushReceiver.
 */
public class MiPushManager {
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static MiPushManager instance;

    private String alias;
    private String[] tags;
    private boolean initSuccess;
    private boolean aliasSuccess;
    private boolean topicSuccess;

    public static synchronized MiPushManager getInstance() {
        if (instance == null) {
            instance = new MiPushManager();
        }
        return instance;
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSupported() {
        return isMiui();
    }

    public boolean isRegistered() {
        return initSuccess;
    }

    public boolean isPushReady() {
        return initSuccess && aliasSuccess && topicSuccess;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void register() {
        registerPush();
    }

    public void registerPush() {
        MiPushClient.registerPush(ApplicationContextHolder.getAppContext(), APP_ID, APP_KEY);
    }

    public void unregister() {
        MiPushClient.unregisterPush(ApplicationContextHolder.getAppContext());
        initSuccess = false;
        aliasSuccess = false;
        topicSuccess = false;
    }

    /**
     * Sends the kept alias and subscribes every kept tag as a topic.
     */
    public void applyAliasAndTopics() {
        if (alias != null) {
            MiPushClient.setAlias(ApplicationContextHolder.getAppContext(), alias, null);
        }
        if (tags != null) {
            for (String tag : tags) {
                MiPushClient.subscribe(ApplicationContextHolder.getAppContext(), tag, null);
            }
        }
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public void setAliasSuccess(boolean aliasSuccess) {
        this.aliasSuccess = aliasSuccess;
    }

    public void setTopicSuccess(boolean topicSuccess) {
        this.topicSuccess = topicSuccess;
    }
}
