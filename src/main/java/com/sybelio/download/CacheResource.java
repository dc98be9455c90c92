/*
 * Shares one download per url among observers. getCacheResource either reports an existing cache
 * file as completed, adds the observer to an in-flight TaskState in sDownloading, or records a new
 * one and starts a DownloadTask with this singleton and an optional ILimitDownloadSpeedInterface.
 * As a GetResourcesObserver, the singleton relays each progress, completion and error event for a
 * url to that url's observers, and drops the entry on completion or error. getCacheResource posts
 * a cache hit to the main thread, while getCacheResourceSync calls back on the caller's thread.
 * getInstance sets the static fields and must run first.
 */
package com.sybelio.download;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.error.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CacheResource implements GetResourcesObserver {
    private static CacheManager sCacheManager;
    /**
     * In-flight urls mapped to their progress and observers; also the lock for every access.
     */
    private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();
    /**
     * Bound to the main looper in getInstance.
     */
    private static Handler sHandler;

    @Override
    public void onResourcesError(String url, ErrorInfo error) {
        synchronized (sDownloading) {
            if (sDownloading.get(url) != null) {
                TaskState tsk = sDownloading.get(url);
                // Removed before notifying, so a request for this url made inside an error
                // callback starts a new download rather than joining the failed one.
                sDownloading.remove(url);
                for (GetResourcesObserver o : tsk.getObservers()) {
                    o.onResourcesError(url, error);
                }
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
                sDownloading.remove(url);
            }
        }
    }

    private static final String TEMP_CACHE_SUFFIX = ".tmpcache";
    private static CacheResource INSTANCE = null;
    public static CacheResource getInstance() {
        // CacheManager.getInstance, called inside, locks the same interned string constant; the
        // monitor is reentrant, so the nesting is allowed.
        synchronized (TEMP_CACHE_SUFFIX) {
            if (INSTANCE == null) {
                INSTANCE = new CacheResource();
                // The static fields are set only alongside the first instance.
                sCacheManager = CacheManager.getInstance();
                sHandler = new Handler(Looper.getMainLooper());
            }
        }

        return INSTANCE;
    }

    public void getCacheResource(final GetResourcesObserver o, final ILimitDownloadSpeedInterface d, final String url) {
        final File fsCache = sCacheManager.getCacheFile(url);

        if (fsCache != null && fsCache.exists() && o != null) {
            // 在主线程回调观察者
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The file was found on the caller's thread; only the callback is moved to the
                    // main thread.
                    o.onResourcesCompleted(url, new CompletedResource(fsCache));
                }
            });
        } else {
            synchronized (sDownloading) {
                // With a null observer, an in-flight url is left alone.
                if (sDownloading.get(url) != null) {
                    if (o != null) {
                        sDownloading.get(url).getObservers().add(o);
                        // A joiner gets the last recorded progress at once.
                        o.onProgress(sDownloading.get(url).getProgress(), url);
                    }
                } else {
                    // A null observer still starts a download here, even when the file is cached.
                    downloadResources(o, url, d);
                }
            }
        }
    }

    public void getCacheResource(final GetResourcesObserver o, final String url) {
        // No speed limiter; DownloadTask receives null.
        getCacheResource(o, null, url);
    }

    public void getCacheResourceSync(final GetResourcesObserver o, final String url) {
        File fsCache = sCacheManager.getCacheFile(url);

        if (fsCache != null && fsCache.exists() && o != null) {
        	// Runs on the caller's thread, unlike getCacheResource.
        	o.onResourcesCompleted(url, new CompletedResource(fsCache));
        } else {
            synchronized (sDownloading) {
                if (sDownloading.get(url) != null) {
                    if (o != null) {
                        sDownloading.get(url).getObservers().add(o);
                        o.onProgress(sDownloading.get(url).getProgress(), url);
                    }
                } else {
                    downloadResources(o, url, null);
                }
            }
        }
    }

    private CacheResource() {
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
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile;
        }
        return null;
    }

    private void downloadResources(GetResourcesObserver o, String url, ILimitDownloadSpeedInterface d) {
        Set<GetResourcesObserver> observers = new HashSet<GetResourcesObserver>();

        if (o != null) {
            // A null observer leaves the set empty; the download runs and its events reach no one
            // until someone joins.
            observers.add(o);
        }

        synchronized (sDownloading) {
            TaskState ts = new TaskState();
            ts.setProgress(0);
            ts.setObservers(observers);
            sDownloading.put(url, ts);
        }

        DownloadTask task = new DownloadTask(this, d);
        if (Build.VERSION.SDK_INT >= 11) {
            // Runs on the platform's shared AsyncTask pool rather than a private one.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            task.execute(url);
        }
    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized (sDownloading) {
            if (sDownloading.get(url) != null) {
                // Stored so later joiners can be told it.
                sDownloading.get(url).setProgress(progress);

                for (GetResourcesObserver o : sDownloading.get(url).getObservers()) {
                    o.onProgress(progress, url);
                }
            }
        }
    }

    public boolean isResourceHasDownload(String url) {
        File fsCache = sCacheManager.getCacheFile(url);

        // Looks only at the file, not at sDownloading.
        if (fsCache != null && fsCache.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
