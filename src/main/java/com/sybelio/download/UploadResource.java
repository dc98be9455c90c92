/*
 * Runs uploads with one shared job per URL. getUploadResource rejects missing or invalid
 * parameters at once, joins an upload already under way for the same URL, or registers a new job
 * and starts an UploadTask with this singleton passed in. The callbacks here relay progress,
 * errors and completion to every observer of the URL and remove the entry when the upload ends.
 * All job-map access is synchronized on the map, and the tasks share a static pool of five
 * threads.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.error.ErrorInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadResource implements GetResourcesObserver{

    /**当前已开始上传的任务*/
    private static Map<String, TaskState> sUploading = new HashMap<String, TaskState>();
    private static final UploadResource INSTANCE = new UploadResource();
    /**
     * Static, so every upload shares it; at most five run at once and further tasks wait in the
     * pool's queue.
     */
    private static final ExecutorService UPLOAD_EXECUTOR = Executors.newFixedThreadPool(5);

    private UploadResource() {

    }

    @Override
    public void onResourcesError(String url, ErrorInfo message) {
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                Set<GetResourcesObserver> obs = sUploading.get(url).getObservers();
                for(GetResourcesObserver o : obs){
                    o.onResourcesError(url, message);
                }
                // Dropped after notifying, so a new request for this URL starts a fresh upload.
                sUploading.remove(url);
            }
        }
    }

    @Override
    public void onResourcesCompleted(String url, CompletedResource resource) {
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                Set<GetResourcesObserver> obs = sUploading.get(url).getObservers();
                for(GetResourcesObserver o : obs){
                    o.onResourcesCompleted(url, resource);
                }
                sUploading.remove(url);
            }
        }

    }

    @Override
    public void onProgress(int progress, String url) {
        synchronized (sUploading) {
            if (sUploading.get(url) != null) {
                sUploading.get(url).setProgress(progress);
                Set<GetResourcesObserver> obs = sUploading.get(url).getObservers();
                for(GetResourcesObserver o : obs){
                    o.onProgress(progress, url);
                }
            }
        }
    }


    public static UploadResource getInstance() {
        return INSTANCE;
    }

    public void getUploadResource(GetResourcesObserver observer, UploadResourceParams uploadParams) {
        if (uploadParams == null || uploadParams.isParamsInValid()) {
            // Null or invalid parameters go straight to the caller as code 5001 with an empty URL;
            // no job is registered.
            observer.onResourcesError("", new ErrorInfo(5001));
        } else {
            synchronized (sUploading) {
                if (sUploading.get(uploadParams.getUrl()) != null) { // 如果在上传中，则直接添加进去进度回调绑定
                    sUploading.get(uploadParams.getUrl()).getObservers().add(observer);
                    // A caller joining a running upload immediately receives its last recorded
                    // progress.
                    observer.onProgress(sUploading.get(uploadParams.getUrl()).getProgress(), uploadParams.getUrl());
                } else {
                    uploadResources(observer, uploadParams);
                }
            }
        }
    }

    private void uploadResources(GetResourcesObserver observer, UploadResourceParams uploadParams) {
        Set<GetResourcesObserver> setObservers = new HashSet<GetResourcesObserver>();
        setObservers.add(observer);
        // Reentrant monitor: this runs while getUploadResource already holds the same lock, so it
        // does not block.
        synchronized (sUploading) {
            TaskState task = new TaskState();
            task.setProgress(0);
            task.setObservers(setObservers);
            // Registered before the task starts, so callbacks and later requests for the URL find
            // the job.
            sUploading.put(uploadParams.getUrl(), task);
        }
        UploadTask uploadTask = new UploadTask(this);
        // From Honeycomb on, the task runs on a shared pool of five threads
        // instead of the default executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            uploadTask.executeOnExecutor(UPLOAD_EXECUTOR, uploadParams);
        } else {
            uploadTask.execute(uploadParams);
        }
    }
}
