/*
 * Drives the download-then-unpack cycle of a zipped resource named by a key and relays every event
 * to one wrapped observer. startDownload registers this instance with CacheResource. A completed
 * plain file is checked against an optional MD5 and handed to UnZipPackageResource, which reports
 * back here, and a completed directory ends the cycle. The downloading and unpacking flags record
 * the stage and override the cache files in getDownloadStatus. The wrapped observer therefore gets
 * onResourcesCompleted twice for a good download: once for the zip and once for the unpacked
 * directory.
 */
package com.sybelio.jzt.pointread.down;

import android.util.Log;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UnPackResource;
import com.sybelio.download.UnZipPackageResource;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class PackageResourceDownloader implements GetResourcesObserver {

	private Logger2 logger = new Logger2("PackageResouseDownload");

	public static enum DownloadStatus {
		enPackageResouseDownloadStatus_No_SD_Card, // 没有sd卡
		enPackageResouseDownloadStatus_Download, // 需要下载
		enPackageResouseDownloadStatus_Downloading, // 下载中
		enPackageResouseDownloadStatus_UnPackage, // 需要解压
		enPackageResouseDownloadStatus_UnPackaging, // 解压中
		enPackageResouseDownloadStatus_Run,// 运行
	}

	/**
	 * These stage flags belong to the instance, not to a key, so while either is set
	 * getDownloadStatus reports it for any key.
	 */
	private boolean downloading;
	private boolean unpacking;
	/**
	 * Kept across downloads until setExpectedMd5 is called again.
	 */
	private String expectedMd5 = "";
	private GetResourcesObserver observer = null;

	public PackageResourceDownloader(GetResourcesObserver observer) {
		downloading = false;
		unpacking = false;
		this.observer = observer;
	}

	/**
	 * 获取已缓存的存放路径 比如图片、语音等普通文件，则调用 Method:
	 * CacheManager.getInstance().getCacheFile(key);
	 * 
	 * */
	public String getCachedPath(String key) {
		// A path comes back only for a cache entry that is a directory; a null entry or a plain
		// file gives the empty string.
		File file = CacheManager.getInstance().getCacheFile(key);
		if (file != null && file.isDirectory()) {
			return file.getPath();
		}
		return "";
	}

	/**
	 * 通过key 来取得下载状态
	 * 
	 * */
	public DownloadStatus getDownloadStatus(String key) {

		File unzipFile = CacheManager.getInstance().getCacheFile(key);
		File tempFile = CacheManager.getInstance().getCacheFile(key, true);

		// A null cache file gives No_SD_Card, and the flags are checked before any file state.
		// Example: an existing directory with no temp file gives Run, while a temp file exists it
		// gives Download, and a path that does not exist yet also gives Download.
		if (unzipFile != null) {
			if (downloading) {
				return DownloadStatus.enPackageResouseDownloadStatus_Downloading;
			} else if (unpacking) {
				return DownloadStatus.enPackageResouseDownloadStatus_UnPackaging;
			} else {
				if (unzipFile.isFile()) {
					return DownloadStatus.enPackageResouseDownloadStatus_UnPackage;
				} else if (!tempFile.exists() && unzipFile.exists()) {
					if (unzipFile.isDirectory()) {
						return DownloadStatus.enPackageResouseDownloadStatus_Run;
					}
				} else {
					return DownloadStatus.enPackageResouseDownloadStatus_Download;
				}
			}
		}
		return DownloadStatus.enPackageResouseDownloadStatus_No_SD_Card;
	}

	/**
	 * 开始下载 通过该方法启动下载
	 * 
	 * */
	public boolean startDownload(String key) {
		downloading = true;
		unpacking = false;
		// Clears this instance from CacheResource first, as stop() does, then requests the key
		// with itself as observer; it always returns true.
		CacheResource.getInstance().clearResourcesObserver(this);
		CacheResource.getInstance().getCacheResource(this, key);
		return true;
	}

	/**
	 * 暂停下载：不再接收回调，已下载的临时文件保留
	 */
	public void stop() {
		downloading = false;
		clearObservers();
	}

	public void setExpectedMd5(String md5) {
		this.expectedMd5 = md5;
	}

	public void clearObservers() {
		CacheResource.getInstance().clearResourcesObserver(this);
	}

	public boolean unpackResource(String key) {
		boolean result = false;
		File unpackFile = CacheManager.getInstance().getCacheFile(key);
		if (unpackFile != null) {
			// Only checks that the cache file object is non-null, not that it exists, before
			// asking UnPackResource for it.
			UnPackResource.getInstance().getCacheResource(this, key);
			result = true;
		}
		return result;
	}

	/**
	 * 下载完成逻辑处理
	 * 
	 */
	@Override
	public void onResourcesCompleted(String key, CompletedResource resource) {
		File file = resource.getCompleteFile();
		StatsTracker.recordEvent("m_kwFidGWy", "o_Zj8KPKg9");
		// The file branch starts UnZipPackageResource with this instance as observer, so its later
		// directory completion arrives in the else-if branch below.
		if (file.isFile()) {
			Log.e("onResourcesCompleted", file.getName());
			// With no expected MD5 the check is skipped and the zip is unpacked as when it matches.
			// The expected value is upper-cased before comparison, so a lowercase MD5 from the
			// server still matches.
			if (StringUtils.isEmpty(expectedMd5) || StringUtils.checkMd5(file.getAbsolutePath(), expectedMd5.toUpperCase())) {
				StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9_check", new String[] { "begin md5 sucuss", key, "filename:" + file.getAbsolutePath() });
				// The flags switch to unpacking before the observer is told, so a status query
				// made from that callback already reports UnPackaging.
				downloading = false;
				unpacking = true;
				if (observer != null) {
					observer.onResourcesCompleted(key, resource);
				}
				UnZipPackageResource.getInstance().getCacheResource(this, key);
				File zip_file = CacheResource.getInstance().getCacheFile(key);
				if (zip_file != null && zip_file.exists()) {
					StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9_check", new String[] { "begin zip_fileNameurl:" + zip_file.getAbsolutePath() });
				}
				StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9_check", new String[] { "file:" + file.getAbsolutePath() });
			} else {
				StatsTracker.logEvent(
						"m_kwFidGWy",
						"o_Zj8KPKg9_check",
						new String[] { "nativemd5" + expectedMd5, "fileMD5" + StringUtils.getFileMd5(file.getAbsolutePath()) });
				StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9_check", new String[] { "md5 diff error", "fileName:" + file.getAbsolutePath() });
				downloading = false;
				if (observer != null) {
					// A mismatch is reported as code 3002, the same code the view shows as an
					// unzip failure; the downloading flag is cleared before this.
					observer.onResourcesError(key, new ErrorInfo(3002));
				}
			}
		} else if (file.isDirectory()) {
			// A directory completion ends the unpack stage; downloading was already cleared at the
			// zip stage.
			unpacking = false;
			if (observer != null) {
				observer.onResourcesCompleted(key, resource);
			}
		}
	}

	/**
	 * 下载异常处理日志收集
	 * 
	 */
	@Override
	public void onResourcesError(String key, ErrorInfo resourceError) {
		// With no observer nothing happens, not even clearing the flags.
		if (observer != null) {
			unpacking = false;
			downloading = false;
			observer.onResourcesError(key, resourceError);
			String msgE = "";
			String caseE = "";
			if (resourceError != null) {
				// If getException() or its getCause() returns null, the exception is caught and
				// the strings keep what was read so far; e.g. a cause-less exception leaves msgE
				// set and caseE empty.
				try {
					msgE = resourceError.getException().getMessage();
					caseE = resourceError.getException().getCause().getMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			StatsTracker.logEvent("m_kwFidGWy", "o_Zj8KPKg9_check", new String[] { "msgE:" + msgE, "caseE:" + caseE, "url:" + key });
		}
	}

	/**
	 * 下载进度
	 * 
	 */
	@Override
	public void onProgress(int percent, String key) {
		if (observer != null) {
			observer.onProgress(percent, key);
		}
	}
}
