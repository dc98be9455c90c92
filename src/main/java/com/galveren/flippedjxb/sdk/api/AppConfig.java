package com.galveren.flippedjxb.sdk.api;

import android.content.Context;
import android.os.Build;

import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;

import java.io.File;
import java.util.HashMap;

/**
 * Process-wide SDK settings: the app's credentials, the storage folder and the server address.
 * The server address comes from the system property "flippedjxb.api", so a run can point it at a
 * local server.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private Context context;
    private String appKey = "";
    private String appId = "";
    private String questionUrl = "";
    private String accountId = "";
    private String deviceCode = "";
    private boolean pad;
    private FlippedjxbConfig config = new FlippedjxbConfig.Builder().build();
    private final HashMap<String, ModuleListener> moduleListeners = new HashMap<>();

    public static AppConfig getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCredentials(String appKey, String appId, String questionUrl) {
        this.appKey = appKey == null ? "" : appKey;
        this.appId = appId == null ? "" : appId;
        this.questionUrl = questionUrl == null ? "" : questionUrl;
    }

    public String getApiBaseUrl() {
        String url = System.getProperty("flippedjxb.api", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return appKey;
    }

    /** The session part of stored file names: the app the files were downloaded for. */
    public String getSessionId() {
        return appId;
    }

    public String getSdkName() {
        return "flippedjxb";
    }

    public FlippedjxbConfig getConfig() {
        return config;
    }

    public void setConfig(FlippedjxbConfig config) {
        this.config = config;
    }

    /** The SDK's own folder (database, caches); the book folder is the configured save path. */
    public String getStorageDir() {
        File dir = new File(context.getFilesDir(), "flippedjxb");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public boolean isPad() {
        return pad;
    }

    public void setPad(boolean pad) {
        this.pad = pad;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /** Lost date given to a book that has no licence record yet: already past. */
    public String getDefaultDate() {
        return "1970-01-01";
    }

    public String getAboutUsUrl() {
        return getApiBaseUrl() + "about";
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public HashMap<String, ModuleListener> getModuleListeners() {
        return moduleListeners;
    }
}
