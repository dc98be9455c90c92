/*
 * Serves files from an unpacked resource directory and copies them into the download cache for a
 * resource observer. The directory's path is read once from shared preferences when the single
 * instance is built. isAvailableOffline and the download task both reduce a URL to its path part
 * and open it through openStream. openStream refuses page-suffix paths and any path that resolves
 * outside that directory. clearInstance drops the instance, so the next getInstance rereads the
 * stored path; this is how a newly unpacked directory takes effect.
 */
package com.sybelio.jzt.resource;

import android.net.Uri;
import android.os.AsyncTask;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class OfflineResourceLoader {

	private static OfflineResourceLoader instance;

	/**
	 * Stays empty until the constructor reads the preference, and while empty, openStream returns
	 * null for every path.
	 */
	private String downloadPath = "";
	private String pageSuffix = ".vpage";

	public static OfflineResourceLoader getInstance() {
		if (instance == null) {
			instance = new OfflineResourceLoader();
		}
		return instance;
	}

	private OfflineResourceLoader() {
		try {
			downloadPath = PreferenceUtils.getString("shared_preferences_set",
					"shared_prefrence_webview_source_download_path", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public InputStream openStream(String path) {
		try {
			// Plain string concatenation, not a path join: URI paths start with a slash, so
			// downloadPath "/d/src" plus "/js/a.js" gives "/d/src/js/a.js".
			if (StringUtils.isEmpty(downloadPath) || StringUtils.isEmpty(path) || path.endsWith(pageSuffix)) {
				return null;
			}
			File file = new File(downloadPath + path);
			// Canonical form resolves ".." segments, so "/../x" lands outside the directory and is
			// rejected. The appended separator keeps a sibling such as "/d/src2" from matching
			// "/d/src".
			if (!file.getCanonicalPath().startsWith(new File(downloadPath).getCanonicalPath() + File.separator)) {
				return null;
			}
			if (file.exists()) {
				return new FileInputStream(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isAvailableOffline(String webUrl) {
		if (!WebViewResourceManager.getInstance().isEnabled()) {
			return false;
		}
		File cacheFile = CacheManager.getInstance().getCacheFile(webUrl);
		// Returns false whenever the cache already holds a file for this URL, even if the
		// directory has it too.
		if (cacheFile.exists()) {
			return false;
		}
		return openStream(Uri.parse(webUrl).getPath()) != null;
	}

	public void downloadResource(GetResourcesObserver observer, String originUrl) {
		try {
			ResourceDownloadTask task = new ResourceDownloadTask(observer);
			// Runs on the shared thread pool. If the task cannot be started, the observer gets a
			// default ErrorInfo instead.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, originUrl);
		} catch (Exception e) {
			observer.onResourcesError(originUrl, new ErrorInfo());
			e.printStackTrace();
		}
	}

	private class ResourceDownloadTask extends AsyncTask<String, Integer, Void> {

		private GetResourcesObserver observer;

		public ResourceDownloadTask(GetResourcesObserver observer) {
			this.observer = observer;
		}

		@Override
		protected Void doInBackground(String... params) {
			String webUrl = params[0];
			try {
				String path = Uri.parse(webUrl).getPath();
				// in may be null when the resource is not available offline; if no cached copy
				// exists, the observer then gets error 2006.
				InputStream in = OfflineResourceLoader.this.openStream(path);
				File file = CacheManager.getInstance().getCacheFile(webUrl);
				// An existing cache file is reported as it is, without consulting the directory.
				// Only a missing cache file is filled by copying the directory stream into it.
				if (!file.exists()) {
					if (in == null) {
						throw new FileNotFoundException(path);
					}
					FileOutputStream out = new FileOutputStream(file);
					IOUtils.copy(in, out);
					IOUtils.closeQuietly((Closeable) in);
					IOUtils.closeQuietly(out);
					CompletedResource r = new CompletedResource(file);
					observer.onResourcesCompleted(webUrl, r);
				} else {
					CompletedResource r = new CompletedResource(file);
					observer.onResourcesCompleted(webUrl, r);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ErrorInfo info = new ErrorInfo(2006);
				info.setException(e);
				observer.onResourcesError(webUrl, info);
			}
			return null;
		}
	}

	public static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}
}
