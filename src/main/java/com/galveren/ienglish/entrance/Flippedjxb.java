package com.galveren.ienglish.entrance;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.ienglish.Listener.IFlipped;
import com.galveren.ienglish.facade.ServiceProxyRegistry;

import java.util.UUID;

/**
 * The textbook SDK's entry: set-up, book state and the public services (IFlipped, IUser,
 * IDownload), which ServiceProxyRegistry routes to the facades.
 */
public class Flippedjxb {
    private static final Flippedjxb instance = new Flippedjxb();
    private static final ServiceProxyRegistry registry = new ServiceProxyRegistry();

    public static Flippedjxb getInstance() {
        return instance;
    }

    public static void initialize(Application application, String appId, String appKey) {
        AppConfig.getInstance().setContext(application);
        FlippedjxbApi api = SDKClient.getService(FlippedjxbApi.class);
        api.pa(appKey, appId, AppConfig.getInstance().getQuestionUrl());
        api.uu(deviceCode(application));
        api.ui(application);
    }

    /** The device's id; a generated one is kept when the system gives none. */
    private static String deviceCode(Application application) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            SharedPreferences prefs = application.getSharedPreferences("flippedjxb", Context.MODE_PRIVATE);
            id = prefs.getString("device", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device", id).apply();
            }
        }
        return id;
    }

    public void initConfig(FlippedjxbConfig config) {
        SDKClient.getService(FlippedjxbApi.class).ic(config);
    }

    public static FileState getBookState(Context context, String bookID) {
        return getService(IFlipped.class).getBookState(context, bookID);
    }

    public static <T> T getService(Class<T> service) {
        return registry.getService(service);
    }
}
