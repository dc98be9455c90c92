/*
 * Contract for an event-bus session that exposes a host and port, start and stop, a token, user id
 * and app key, state and settings, a worker Handler, and a factory that builds Handlers from a
 * base name and a callback.
 */
package com.g.a.a.a.a.listener;

import android.os.Handler;

import com.lorsano.engine.EventBus;
import com.lorsano.engine.SpeechConfig;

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
