/*
 * Shares one download per url among any number of observers. getCacheResource either reports an
 * existing cache file at once, adds the observer to an in-flight download of the same url, or
 * records a new TaskState in the static sDownloading map and starts a DownAndCheckSpaceTask with
 * this singleton. As a GetResourcesObserver, the singleton relays each progress, completion or
 * error event for a url to that url's observers. Completion and error remove the entry.
 * getInstance sets sCacheManager, so it must run before the other methods.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.error.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheCheckSpaceResource implements GetResourcesObserver {
    private static CacheManager sCacheManager;
    /**
     * Maps each url to its in-flight TaskState, which holds the last progress and the observers.
     * An entry lives from downloadResources until that url's completion or error event. The map
     * also serves as the lock for every read and write.
     */
    private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();
    /**
     * Shared by every download started here, so at most five run at once on API 11 and above.
     */
    private static final ExecutorService sDownloadExecutor = Executors.newFixedThreadPool(5);

    @Override
    public void onResourcesError(String url, ErrorInfo error) {
        synchronized (sDownloading) {
            // Events for a url with no entry are ignored.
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
                // Dropping the entry makes the next request for this url check the cache file
                // again instead of joining a finished task.
                sDownloading.remove(url);
            }

        }
    }

    private final static CacheCheckSpaceResource INSTANCE = new CacheCheckSpaceResource();

    public static CacheCheckSpaceResource getInstance() {
        // Sets the static manager on every call; the instance itself is built once at class load.
        sCacheManager = CacheManager.getInstance();

        return INSTANCE;
    }

    public void getCacheResource(GetResourcesObserver o, String url) {
        File fsCache = sCacheManager.getCacheFile(url);

        if (fsCache != null && fsCache.exists() && o != null) {
            o.onResourcesCompleted(url, new CompletedResource(fsCache));
        } else {
            synchronized (sDownloading) {
                if (sDownloading.get(url) != null) {
                    sDownloading.get(url).getObservers().add(o);
                    // A joiner is told the last recorded progress at once rather than waiting for
                    // the next update.
                    o.onProgress(sDownloading.get(url).getProgress(), url);
                } else {
                    // downloadResources takes this lock again; Java monitors are reentrant, so the
                    // nesting is allowed.
                    downloadResources(o, url);
                }
            }
        }
    }

    private CacheCheckSpaceResource() {
    }

    /**
     * 从所有下载任务中移除指定的观察者，移除成功返回true
     */
    public boolean clearResourcesObserver(GetResourcesObserver delObserver) {
        boolean isSuccess = false;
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
            // A joiner arriving before the task's first update sees 0.
            ts.setProgress(0);
            ts.setObservers(observers);
            sDownloading.put(url, ts);
        }

        DownAndCheckSpaceTask task = new DownAndCheckSpaceTask(this);
        if (Build.VERSION.SDK_INT >= 11) {
            // All downloads share one pool of 5 threads. From API 11 on, a plain execute()
            // would run tasks one after another.
            task.executeOnExecutor(sDownloadExecutor, url);
        } else {
            task.execute(url);
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized (sDownloading) {
            if (sDownloading.get(url) != null) {
                // Stored so that later joiners can be given it.
                sDownloading.get(url).setProgress(progress);

                for (GetResourcesObserver o : sDownloading.get(url).getObservers()) {
                    o.onProgress(progress, url);
                }
            }
        }
    }
}
