/*
 * Background service that holds a lazily built, shared SyncManager and reacts to connectivity
 * broadcasts. Callers reach the manager through getSystemManager, which also starts the service
 * when it is not running. The first network broadcast starts a recurring SyncTimerTask. On mobile
 * data, all downloads are paused while HTTP requests are running. The service acts as the task's
 * SyncCallback: sendSystemMessage rebroadcasts each code within the app. onDestroy cancels the
 * timer and unregisters the receiver.
 */
package com.galveren.flippedjxb.sdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.galveren.flippedjxb.callback.SyncCallback;
import com.galveren.flippedjxb.sdk.auth.SyncTimerTask;
import com.galveren.flippedjxb.sdk.sync.SyncManager;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;

import java.util.Timer;

/**
 * 后台服务
 */

public class SystemService extends Service implements SyncCallback {

    private static SyncManager systemManager;

    private Timer timer;

    private SyncTimerTask checkTask;

    public static SyncManager getSystemManager(Context context){
        if(!FlippedjxbUtils.isServiceRunning(context,SystemService.class)){
            // Unlike DownloadService, a failure to start the service here is not caught and
            // reaches the caller.
            context.startService(new Intent(context,SystemService.class));
        }
        if(systemManager==null){
            systemManager = new SyncManager(context);
        }
        return systemManager;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered until onDestroy, which also creates the timer the receiver
        // starts.
        this.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer also drops its scheduled SyncTimerTask; resetting it to null lets a
        // later broadcast schedule a fresh one.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(networkReceiver!=null){
            try{
                // Exceptions here, such as the receiver not being registered, are ignored so
                // destruction completes.
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }catch (Exception e){

            }
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // start the periodic check (every ten minutes) on the first connectivity event
            if(timer==null){
                timer = new Timer(true);
                // The service is passed both as the context and as the SyncCallback whose
                // sendSystemMessage it implements.
                checkTask = new SyncTimerTask(SystemService.this,SystemService.this);
                // The task runs with no delay and then every 600000 ms (60 × 10 × 1000). It runs
                // on a daemon timer thread.
                timer.schedule(checkTask,0,60*10*1000);
            }
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the mobile network is checked; Wi-Fi events reach this point but never pause
            // anything.
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(netInfo != null && netInfo.isConnected()){
                HttpUtils inst = new HttpUtils();
                // Downloads are stopped on mobile data only when HttpUtils.hasRunningRequest() returns true.
                if(inst.hasRunningRequest()){
                    FlippedjxbUtils.showToast(context, "切换为手机流量模式，暂停所有下载", Toast.LENGTH_SHORT);
                    try{
                        // This goes through DownloadService's accessor, which may itself start
                        // DownloadService.
                        DownloadService.getDownloadManager(context).stopAllDownload();
                    }catch (DbException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void sendSystemMessage(int code) {
        Intent intent = new Intent();
        intent.setAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        intent.putExtra("code",code);
        // The broadcast is local to the app, so only receivers registered with
        // LocalBroadcastManager for this action get the "code" extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
