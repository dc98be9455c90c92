/*
 * Merges requests for the same resource tag into one shared download and sends its results to
 * every caller that asked. getCacheResource records the caller's observer under the tag and starts
 * a MultiDownEntity, with this singleton as its observer, unless one for the same URL is already
 * running. Later progress, completion or error callbacks go out to that tag's observer set. Both
 * static maps are changed only while holding the lock on sObserverMap, and observers are called
 * while that lock is still held.
 */
package com.sybelio.download;

import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DependentCacheResource implements GetResourcesObserver {

    /**
     * Observers waiting on each tag; an entry lasts from the first request until that tag
     * completes or fails.
     */
    private static Map<String, Set<GetResourcesObserver >> sObserverMap = new HashMap<String, Set<GetResourcesObserver >>();

    /**
     * Download currently running for each tag; an entry here means a new request with the same URL
     * joins it.
     */
    private static Map<String, MultiDownEntity> sDownloading = new HashMap<String, MultiDownEntity>();

    private static final DependentCacheResource INSTANCE = new DependentCacheResource();

    @Override
    public void onResourcesError(String resourcesTag, ErrorInfo errorInfo) {
        synchronized (sObserverMap) {
            Set<GetResourcesObserver> observers = sObserverMap.remove(resourcesTag);
            if (observers != null) {
                // Removal comes before notifying, so a later request for this tag starts a fresh
                // download instead of waiting on a finished one.
                sDownloading.remove(resourcesTag);
                for (GetResourcesObserver observer : observers) {
                    // The set was already taken out of the map, so observers that re-request this
                    // tag from inside the callback start a new entry.
                    observer.onResourcesError(resourcesTag, errorInfo);
                }
            }
        }
    }

    @Override
    public void onResourcesCompleted(String resourcesTag, CompletedResource completeResource) {
        synchronized (sObserverMap) {
            // A callback for a tag with no observer set is ignored, and its sDownloading entry is
            // left untouched.
            if (sObserverMap.get(resourcesTag) != null) {
                for (GetResourcesObserver observer : sObserverMap.get(resourcesTag)) {
                    observer.onResourcesCompleted(resourcesTag, completeResource);
                }
                // Unlike the error path, the entries are removed only after every observer has
                // been told.
                sObserverMap.remove(resourcesTag);
                sDownloading.remove(resourcesTag);
            }
        }
    }

    public static DependentCacheResource getInstance() {
        return INSTANCE;
    }

    public void getCacheResource(GetResourcesObserver observer, String url, String resourcesTag) {
        synchronized (sObserverMap) {
            // A null observer still creates an empty set, so the download below is still started
            // and tracked.
            if (sObserverMap.get(resourcesTag) == null) {
                Set<GetResourcesObserver> observerSet = new HashSet<GetResourcesObserver>();
                if (null != observer) {
                    observerSet.add(observer);
                }
                sObserverMap.put(resourcesTag, observerSet);
            } else {
                if (null != observer) {
                    sObserverMap.get(resourcesTag).add(observer);
                }
            }
            //如果资源没有在下载中
            if (sDownloading.get(resourcesTag) == null) {
                //开启新的任务
                MultiDownEntity entity = new MultiDownEntity(url, resourcesTag);
                sDownloading.put(resourcesTag, entity);
                // Passing INSTANCE routes the entity's callbacks back into the fan-out methods of
                // this class.
                entity.startDown(INSTANCE);
            } else if(!StringUtils.equals(sDownloading.get(resourcesTag).getMainUrl(), url)){
            	//如果url不同，开启新的任务
            	// The replaced download is detached first, so its late result cannot answer for this one.
            	CacheResource.getInstance().clearResourcesObserver(sDownloading.get(resourcesTag));
            	MultiDownEntity entity = new MultiDownEntity(url, resourcesTag);
                sDownloading.put(resourcesTag, entity);
                entity.startDown(INSTANCE);
            }
        }
    }

    private DependentCacheResource() {}

    /**
     * Detaches one observer from every tag it is registered under and returns true if any set held
     * it; emptied sets and their running downloads stay in place.
     */
    public boolean clearResourcesObserver(GetResourcesObserver oldResourcesObserver) {
        boolean canRemove = false;
        synchronized (sObserverMap) {
            if (null != oldResourcesObserver && sObserverMap.size() != 0) {
                for (Set<GetResourcesObserver> getResourcesObservers : sObserverMap.values()) {
                    if (getResourcesObservers.contains(oldResourcesObserver)) {
                        getResourcesObservers.remove(oldResourcesObserver);
                        canRemove = true;
                    }
                }
            }
        }
        return canRemove;
    }

	@Override
	public void onProgress(int progress, String resourcesTag) {
		 // Progress leaves both maps unchanged, since the download is still running.
		 synchronized (sObserverMap) {
	            if (sObserverMap.get(resourcesTag) != null) {
	                for (GetResourcesObserver observer : sObserverMap.get(resourcesTag)) {
	                    observer.onProgress(progress, resourcesTag);
	                }
	            }
	        }
	}

}
