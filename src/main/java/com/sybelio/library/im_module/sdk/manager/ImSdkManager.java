package com.sybelio.library.im_module.sdk.manager;

import android.app.Application;

import com.sybelio.library.im_module.sdk.ImResponseDispatcher;

/**
 * Entry of the chat SDK at app start: keeps the application and installs the response dispatcher
 * as the receiver of the socket's callbacks.
 */
public class ImSdkManager {

    private static final ImSdkManager instance = new ImSdkManager();

    private Application application;

    public static ImSdkManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        ImResponseDispatcher.getInstance();
    }

    public Application getApplication() {
        return application;
    }
}
