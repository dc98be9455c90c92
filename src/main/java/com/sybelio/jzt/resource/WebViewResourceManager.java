/*
 * Decides which web resource package to unpack and records where it went. checkAndUpdateResources
 * reads the stored md5 and download path; if either is missing, it unpacks the bundled asset zip.
 * Otherwise it keeps the existing directory, unpacks the server package stored under the md5, or
 * falls back to the asset when needsUpdate reports a differing asset. Unpacking runs as an
 * UnzipSourceTask. Its observer saves the resulting folder as the download path and clears
 * OfflineResourceLoader so the loader rereads it. The enabled flag gates
 * OfflineResourceLoader.isAvailableOffline.
 */
package com.sybelio.jzt.resource;

import android.os.AsyncTask;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class WebViewResourceManager {

	private String pendingMd5 = "";
	private String pendingPath = "";
	private boolean enabled = true;

	private static final String ASSET_ZIP_URL = "file:///android_asset/resources.zip";

	private static final String SERVER_DIR = "server";

	private static final String RESOURCES_ZIP_NAME = "resources.zip";

	private static WebViewResourceManager instance;

	public static synchronized WebViewResourceManager getInstance() {
		if (instance == null) {
			instance = new WebViewResourceManager();
		}
		return instance;
	}

	public void setSource(String md5, String path) {
		pendingMd5 = md5;
		pendingPath = path;
	}

	public void reset() {
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public static void checkAndUpdateResources() {
		try {
			String md5 = PreferenceUtils.getString("shared_preferences_set",
					"shared_prefrence_webview_source_md5", "");
			String path = PreferenceUtils.getString("shared_preferences_set",
					"shared_prefrence_webview_source_download_path", "");
			if (StringUtils.isEmpty(md5) || StringUtils.isEmpty(path)) {
				copyAssetResources();
				return;
			}

			File fileSource = new File(path);
			boolean isNeedUpdateSource = needsUpdate();
			// The current directory is kept only when it still exists as a directory and no update
			// is needed.
			if (fileSource.exists() && fileSource.isDirectory() && !isNeedUpdateSource) {
				return;
			}

			// Resolves to files/server/<md5> next to the cache directory, e.g. cache dir
			// "/d/cache" and md5 "ab" give "/d/cache/../files/server/ab".
			String serverPath = CacheManager.getInstance().getCacheDirectory().getAbsolutePath() + File.separator
					+ ".." + File.separator + "files" + File.separator + SERVER_DIR + File.separator + md5;
			File serverfileSource = new File(serverPath);

			if (serverfileSource.exists() && !isNeedUpdateSource) {
				unzipResources("", serverPath);
			} else {
				// Also reached when an update is needed, even if the server package exists.
				copyAssetResources();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void copyAssetResources() {
		try {
			// The task runs asynchronously, so both md5 preferences below are written before
			// extraction finishes, and are written even if it later fails.
			unzipResources("", ASSET_ZIP_URL);
			String assetMd5 = readAssetMd5();
			PreferenceUtils.putString("shared_preferences_set",
					"shared_prefrence_webview_source_md5", assetMd5);
			PreferenceUtils.putString(
					"shared_preferences_set",
					"shared_prefrence_webview_source_assert_md5",
					StringUtils.getVersionName(ApplicationContextHolder.getAppContext()) + "_" + assetMd5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean needsUpdate() throws Exception {

		String md5CachedAssertFile = PreferenceUtils.getString("shared_preferences_set",
				"shared_prefrence_webview_source_assert_md5", "");
		String md5Source = PreferenceUtils.getString("shared_preferences_set",
				"shared_prefrence_webview_source_md5", "");

		String cachedAssertFile = "";
		if (!StringUtils.isEmpty(md5CachedAssertFile)) {
			String[] md5s = md5CachedAssertFile.split("\\_");
			String version = StringUtils.getVersionName(ApplicationContextHolder.getAppContext());
			// For example, "2.1.0_abc" splits into two parts. A different version prefix, or a
			// value with another underscore, leaves cachedAssertFile empty. After an app upgrade,
			// this means an update is needed if the new asset md5 differs from the stored source
			// md5.
			if (md5s.length == 2 && StringUtils.isEqual(md5s[0], version)) {
				cachedAssertFile = md5s[1];
			}
		}
		// update only when the cached asset entry is stale and the asset differs from the current source
		return StringUtils.isEmpty(cachedAssertFile) && !StringUtils.isEqual(readAssetMd5(), md5Source);
	}

	private static String readAssetMd5() throws Exception {
		return StringUtils.getMd5(ApplicationContextHolder.getAppContext().getAssets().open(RESOURCES_ZIP_NAME));
	}

	public static void unzipResources(String md5, String path) {
		UnzipSourceTask unzipSourceTask = new UnzipSourceTask(new GetResourcesObserver() {

			@Override
			public void onResourcesCompleted(String url, CompletedResource complete) {
				// Stores the extracted folder as the download path, then drops the loader so its
				// next instance reads that path.
				PreferenceUtils.putString("shared_preferences_set",
						"shared_prefrence_webview_source_download_path", complete.getCompleteFile().getAbsolutePath());
				OfflineResourceLoader.clearInstance();
			}

			@Override
			public void onResourcesError(String originUrl, ErrorInfo info) {
				// The loader is cleared on error too; its next instance rereads the unchanged
				// preference.
				OfflineResourceLoader.clearInstance();
			}

			@Override
			public void onProgress(int progress, String url) {
			}
		});
		// Returns before extraction finishes; the preference is written only once the observer's
		// completion callback runs.
		unzipSourceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, md5, path);
	}

	public static void clearPreferences() {
		// With md5 and download path cleared, the next checkAndUpdateResources unpacks the bundled
		// asset. A freshly built loader also returns null from openStream until then.
		PreferenceUtils.putString("shared_preferences_set",
				"shared_prefrence_webview_source_download_path", "");
		PreferenceUtils.putString(
				"shared_preferences_set",
				"shared_prefrence_webview_source_assert_md5", "");
		PreferenceUtils.putString("shared_preferences_set",
				"shared_prefrence_webview_source_md5", "");
	}
}
