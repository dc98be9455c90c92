/*
 * Shares one download per url among observers and starts a DownloadAndUnzipTask for each new url.
 * getCacheResource counts a cache hit only when the mapped path is an existing directory.
 * Otherwise it joins an in-flight TaskState in sDownloading or records a new one. The singleton
 * receives its tasks' events as a GetResourcesObserver and relays progress, completion and error
 * to every observer of the url, dropping the entry on completion or error. getInstance sets
 * sCacheManager and must run first.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.error.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CacheDownAndUnzipResource implements GetResourcesObserver {
    private static CacheManager sCacheManager;
    /**
     * In-flight urls mapped to their progress and observers; also the lock for all access.
     */
    private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();
    private static final Executor sExecutor = Executors.newFixedThreadPool(5);

    @Override
    public void onResourcesError(String url, ErrorInfo error) {
        synchronized (sDownloading) {
            // Late events for a url with no entry are dropped.
            if (sDownloading.get(url) != null) {
                for (GetResourcesObserver o : sDownloading.get(url).getObservers()) {
                    o.onResourcesError(url, error);
                }
                sDownloading.remove(url);
            }
        }
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource result) {
        synchronized (sDownloading) {
            if (sDownloading.get(url) != null) {
                for (GetResourcesObserver o : sDownloading.get(url).getObservers()) {
                    o.onResourcesCompleted(url, result);
                }
                // Without this removal, later requests would keep joining a finished task and
                // never hear back.
                sDownloading.remove(url);
            }
        }
    }

    private final static CacheDownAndUnzipResource INSTANCE = new CacheDownAndUnzipResource();

    public static CacheDownAndUnzipResource getInstance() {
        // Assigned on every call; the instance is created once at class load.
        sCacheManager = CacheManager.getInstance();

        return INSTANCE;
    }

    public void getCacheResource(GetResourcesObserver o, String url) {
        File fsCache = sCacheManager.getCacheFile(url);
        // A hit requires a directory, so a plain file at that path leads to a new download.
        if (fsCache != null && fsCache.exists() && fsCache.isDirectory()) {
            o.onResourcesCompleted(url, new CompletedResource(fsCache));
        } else {
            synchronized (sDownloading) {
                if (sDownloading.get(url) != null) {
                    sDownloading.get(url).getObservers().add(o);
                    // A joiner gets the last recorded progress immediately.
                    o.onProgress(sDownloading.get(url).getProgress(), url);
                } else {
                    // The nested lock in downloadResources is reentrant, so this is allowed.
                    downloadResources(o, url);
                }
            }
        }
    }

    private CacheDownAndUnzipResource() {
    }

    /**
     * 从所有下载任务中移除指定的观察者，移除成功返回true
     */
    public boolean clearResourcesObserver(GetResourcesObserver delObserver) {
        boolean isSuccess = false;
        // Reads and changes the shared map under its lock.
        synchronized (sDownloading) {
            if (delObserver == null || sDownloading.size() == 0) {
                return false;
            }
            for (TaskState tsk : sDownloading.values()) {
                Set<GetResourcesObserver> observers = tsk.getObservers();
                if (observers.contains(delObserver)) {
                    observers.remove(delObserver);
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    public File getCacheFile(String remoteurl) {
        File cacheFile = sCacheManager.getCacheFile(remoteurl);
        // Unlike getCacheResource, this accepts a plain file as well as a directory.
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile;
        }
        return null;
    }

    private void downloadResources(GetResourcesObserver o, String url) {
        Set<GetResourcesObserver> observers = new HashSet<GetResourcesObserver>();

        observers.add(o);

        synchronized (sDownloading) {
            TaskState ts = new TaskState();
            // Progress starts at 0 for joiners arriving before the first update.
            ts.setProgress(0);
            ts.setObservers(observers);
            sDownloading.put(url, ts);
        }

        DownloadAndUnzipTask task = new DownloadAndUnzipTask(this);
        if (Build.VERSION.SDK_INT >= 11) {
            // All downloads share one 5-thread pool.
            task.executeOnExecutor(sExecutor, url);
        } else {
            task.execute(url);
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized (sDownloading) {
            if (sDownloading.get(url) != null) {
                // Kept so later joiners can be told it.
                sDownloading.get(url).setProgress(progress);

                for (GetResourcesObserver o : sDownloading.get(url).getObservers()) {
                    o.onProgress(progress, url);
                }
            }
        }
    }
}
