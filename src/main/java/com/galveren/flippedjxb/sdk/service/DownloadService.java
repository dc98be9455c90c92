/*
 * Keeps one process-wide download DAO and a service whose lifetime frames it. Callers get the DAO
 * through getDownloadManager, which first starts the service if it is not running. When the
 * service is destroyed, it stops all downloads and saves their state through that same shared DAO.
 */
package com.galveren.flippedjxb.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.galveren.flippedjxb.sdk.sync.DownloadInfoDao;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;

public class DownloadService extends Service {

    private static DownloadInfoDao downloadManager;

    public static DownloadInfoDao getDownloadManager(Context context){
        // Any failure to start the service is swallowed, so callers still get the DAO even when
        // the service could not start.
        if(!FlippedjxbUtils.isServiceRunning(context,DownloadService.class)){
            try{
                context.startService(new Intent(context,DownloadService.class));
            }catch (Exception e){

            }
        }
        // Lazily built static singleton bound to the first context passed in; later calls reuse it
        // whatever context they pass.
        if(downloadManager==null){
            downloadManager = new DownloadInfoDao(context);
        }
        return downloadManager;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        // Stays null if getDownloadManager was never called, so there is nothing to stop or save.
        if(downloadManager!=null){
            try{
                // Downloads are stopped before their state is saved, so the saved state is the
                // stopped one.
                downloadManager.stopAllDownload();
                downloadManager.saveDownloadState();
            }catch (DbException e){
                LogUtils.e(e.getMessage(),e);
            }
        }
        super.onDestroy();
    }
}
