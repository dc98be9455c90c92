package com.g.a.a.a.a.listener;

import android.os.Handler;

import com.lansalix.oral.eval.sdk.core.EventBus;
import com.lansalix.oral.eval.sdk.core.SpeechConfig;

public interface Session extends EventBus {
    
    Handler newHandler(String baseHandlerName, MessageHandler messageHandlerCallBack);
    
    String getHost();
    
    int getPort();
    
    void start();
    
    void stop();
    
    String getToken();
    
    State getState();

    String getUserId();

    String getAppKey();

    SpeechConfig.Settings2 getStatus();
    
    Handler getWorker();
    
}
