/*
 * Serves zip-backed cache entries as unpacked directories, with one unpack job per URL shared by
 * all callers. getCacheResource looks up the cached file: a missing file fails at once, a
 * directory counts as already unpacked, and a plain file starts an UnPackTask unless one for that
 * URL is running, in which case the caller joins it. The task reports back to this singleton,
 * which relays each callback to every observer registered for the URL and drops the entry on error
 * or completion. All access to the job map is synchronized on the map itself.
 */
package com.sybelio.download;

import com.sybelio.error.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 该类暴露解压zip包的接口<br/>
 */
public class UnPackResource implements GetResourcesObserver {

	/** 当前已开始解压的任务 */
	private static Map<String, TaskState> sUnPacking = new HashMap<String, TaskState>();
	private static final UnPackResource INSTANCE = new UnPackResource();

	/**
	 * Set on every getInstance call; the constructor is private, so any instance in use came
	 * through getInstance and this field is set before getCacheResource runs.
	 */
	private static CacheManager sCacheManager;

	private UnPackResource() {

	}

	public static UnPackResource getInstance() {
		sCacheManager = CacheManager.getInstance();
		return INSTANCE;
	}

	/**
	 * 由外部传入url，在本资源池中创建任务执行
	 * 
	 * @param downloadObserver
	 *            监听任务状态
	 * @param url
	 *            资源地址
	 */
	public void getCacheResource(GetResourcesObserver downloadObserver, String url) {
		File cacheFile = sCacheManager.getCacheFile(url);
		if (cacheFile == null || !cacheFile.exists()) {
			downloadObserver.onResourcesError(url, new ErrorInfo(3004));
		} else {
			// A directory at the cache path means an earlier unpack already replaced the zip with
			// its extracted contents.
			if (cacheFile.isDirectory()) {
				downloadObserver.onResourcesCompleted(url, new CompletedResource(cacheFile));
			} else {
				synchronized (sUnPacking) {
					if (sUnPacking.get(url) != null) { // 如果在解压中，则直接添加进去进度回调绑定
						sUnPacking.get(url).getObservers().add(downloadObserver);
						// A late joiner gets the last recorded progress immediately instead of
						// waiting for the next update.
						downloadObserver.onProgress(sUnPacking.get(url).getProgress(), url);
					} else {
						unPackResources(downloadObserver, url, cacheFile.getAbsolutePath());
					}
				}
			}
		}
	}

	/**
	 * 获得缓存文件，不存在时返回null
	 */
	public File getCacheFile(String url) {
		File f = sCacheManager.getCacheFile(url);
		if (f != null && f.exists()) {
			return f;
		} else {
			return null;
		}
	}

	/**
	 * 异步启动解压缩任务
	 * 
	 * @param mObserver
	 *            监听任务状态
	 * @param filePath
	 *            zip文件的路径
	 */
	private void unPackResources(GetResourcesObserver mObserver, String url, String filePath) {
		Set<GetResourcesObserver> setObservers = new HashSet<GetResourcesObserver>();
		setObservers.add(mObserver);
		// Java monitors are reentrant, so this block does not stall when called from
		// getCacheResource, which already holds the same lock.
		synchronized (sUnPacking) {
			TaskState task = new TaskState();
			task.setProgress(0);
			task.setObservers(setObservers);
			// The entry is registered before the task starts, so the task's callbacks and any
			// concurrent request for the URL find it.
			sUnPacking.put(url, task);
		}
		UnPackTask mUnPackTask = new UnPackTask(this);
		mUnPackTask.execute(new String[] { url, filePath });
	}

	@Override
	public void onProgress(int progress, String url) {
		synchronized (sUnPacking) {
			if (sUnPacking.get(url) != null) {
				sUnPacking.get(url).setProgress(progress);
				Set<GetResourcesObserver> obs = sUnPacking.get(url).getObservers();
				for (GetResourcesObserver o : obs) {
					o.onProgress(progress, url);
				}
			}
		}
	}

	@Override
	public void onResourcesError(String url, ErrorInfo message) {
		synchronized (sUnPacking) {
			if (sUnPacking.get(url) != null) {
				Set<GetResourcesObserver> obs = sUnPacking.get(url).getObservers();
				for (GetResourcesObserver o : obs) {
					o.onResourcesError(url, message);
				}
				// Removed after notifying, so the next request for this URL starts a fresh unpack
				// instead of joining a finished one.
				sUnPacking.remove(url);
			}
		}
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource resource) {
		synchronized (sUnPacking) {
			if (sUnPacking.get(url) != null) {
				Set<GetResourcesObserver> obs = sUnPacking.get(url).getObservers();
				for (GetResourcesObserver o : obs) {
					o.onResourcesCompleted(url, resource);
				}
				sUnPacking.remove(url);
			}
		}
	}
}
