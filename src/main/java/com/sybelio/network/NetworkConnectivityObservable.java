/*
 * Keeps one process-wide Observable that notifies its observers whenever Android broadcasts a
 * connectivity change. The private constructor registers a ConnectivityReceiver on the application
 * context. Each broadcast marks the instance changed and notifies observers with no argument.
 */
package com.sybelio.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

import java.util.Observable;

/**
 * 监听网络环境变化，如果有变化，通知观察者。
 */
public class NetworkConnectivityObservable extends Observable {
    private static NetworkConnectivityObservable instance;
    private ConnectivityReceiver receiver;

    /**
     * Each call registers a new receiver and keeps only the newest one in the field, so calling it
     * again makes every broadcast notify twice.
     */
    public void register() {
        receiver = new ConnectivityReceiver();
        ApplicationContextHolder.getAppContext().registerReceiver(receiver
                , new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private NetworkConnectivityObservable() {
        register();
    }

    public synchronized static NetworkConnectivityObservable getInstance() {
        if (instance == null) {
            instance = new NetworkConnectivityObservable();
        }
        return instance;
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.info("NetworkConnectivityObservable.NetworkConnectivityReceiver"
                    , "网络环境改变");
            // setChanged must come first: Observable.notifyObservers does nothing unless the
            // changed flag is set, and it clears the flag afterwards.
            NetworkConnectivityObservable.this.setChanged();
            NetworkConnectivityObservable.this.notifyObservers();
        }

        public ConnectivityReceiver() {
        }
    }
}
