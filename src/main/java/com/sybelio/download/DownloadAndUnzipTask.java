/*
 * Downloads a URL to a local file, resuming a partial file with an HTTP Range request where it
 * can, then unpacks the file as a zip into a directory that takes the archive's place.
 * doInBackground passes the URL and an optional destination path to downloadResource. That method
 * records the outcome in mHasSucceeded and mErrorMessage. onPostExecute reads those fields on the
 * main thread to call the observer's success or error callback, and progress reaches the observer
 * through publishProgress and onProgressUpdate. downloadWithResume is a second download path that
 * only fills the cache file and does not unzip it. Because mUrl and the result fields are per-run
 * state, each instance serves a single download.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.error.ErrorInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpClientManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.CacheDirException;
import com.sybelio.utils.IOUtils;
import com.sybelio.utils.StringUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Takes the URL and an optional local path as String parameters, publishes integer percent
 * progress, and yields a CompletedResource, or null when the download fails.
 */
public class DownloadAndUnzipTask extends AsyncTask<String, Integer, CompletedResource> {

	// 资源下载观察者
	private GetResourcesObserver mDownloadObserver = null;
	// 日志
	private Logger2 mLogger = new Logger2("DownloadTask");
	// 错误信息
	private ErrorInfo mErrorMessage = new ErrorInfo();
	// 是否下载成功
	private boolean mHasSucceeded = false;
	// 要下载的资源url
	private String mUrl;

	// 通知下载进度的消息
	private final static int NOTIFY_PROGRESS = 1;
	// 缓存写入磁盘的单次写入大小
	private final static int BUFF_SIZE = 1024 * 4;
	// 读取数据流的缓冲区大小
	private final static int READ_BUFFER_SIZE = 1024 * 4;
	// 参与空间比较的下载文件大小的倍数
	private final static int FREE_SAMPLE_SIZE = 3;
	// sd卡可用空间的最小值
	private final static int SPACE_FREE_SIZE = 1024 * 1024;
	// 下载中临时文件名增加的后缀名
	private final static String TEMP_CACHE_ZIP_SUFFIX = "_";

	/**
	 * onPostExecute and onProgressUpdate send every result and progress callback to this observer.
	 */
	public DownloadAndUnzipTask(GetResourcesObserver downloadObserver) {
		mLogger.error("DownloadTask start");
		this.mDownloadObserver = downloadObserver;
	}

	@Override
	// 进行资源下载
	protected CompletedResource doInBackground(String... params) {
		mLogger.error("DownloadTask doInBackground url = " + params[0]);
		// A second parameter is taken as a custom destination path, and the download always runs
		// with overwrite false. With a single parameter the file goes to the cache directory.
		if (params != null && params.length > 1) {
			return downloadResource(params[0], params[1], false);
		} else {
			return downloadResource(params[0]);
		}
	}

	/**
	 * The callback is chosen from mHasSucceeded, not from whether result is null.
	 */
	@Override
	protected void onPostExecute(CompletedResource result) {
		mLogger.error("DownloadTask onPostExecute url = " + mUrl);
		super.onPostExecute(result);
		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mUrl, mErrorMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mUrl, result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// progress[0] is the percent value that downloadResource passes to publishProgress.
		mDownloadObserver.onProgress(progress[0], mUrl);
		super.onProgressUpdate(progress);
	}

	public CompletedResource downloadResource(String strUrl) {
		return downloadResource(strUrl, null, false);
	}

	public CompletedResource downloadResource(String strUrl, boolean overwrite) {
		return downloadResource(strUrl, null, overwrite);
	}

	/**
	 * If customLocalPath is empty, the cache directory is used. Otherwise data is written to
	 * customLocalPath + "tmp" and renamed to customLocalPath when complete. With overwrite true,
	 * no Range request is made and writing starts at byte 0. The method returns the unzipped
	 * directory, or null after filling mErrorMessage.
	 */
	private CompletedResource downloadResource(String url, String customLocalPath, boolean overwrite) {
		mLogger.debug("Start download resource: " + url);

		mUrl = url;

		long start = System.currentTimeMillis();

		InputStream is = null;
		RandomAccessFile fos = null;

		// 已存入文件的大小
		int readCount = 0;
		// Holds the last percent that was published, so that progress is reported only once per
		// point.
		float lastProgress = 0;
		byte[] buffer = new byte[READ_BUFFER_SIZE];
		try {
			// 判断网络状态
			if (!NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext())) {
				// 无网络
				throw new NoNetworkException("no Network");
			}
			if (StringUtils.isEmpty(url)) {
				throw new DownloadUrlEmptyException("download url empty");
			}

			// This first plain GET is used to learn the content length and to pick a destination.
			// Only after that does the method decide whether to resume.
			Request.Builder httpGet = new Request.Builder().url(mUrl);
			httpGet.header("Connection", "close");

			Response response = HttpClientManager.execute(httpGet);

			// Here only 408 is treated as a timeout, and any other status goes on to read the
			// body.
			int statusCode = response.code();
			// 连接超时处理
			if (statusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
				throw new SocketTimeoutException("Unexpected Http status code " + statusCode);
			}

			ResponseBody entity = response.body();
			// 目标文件
			File destFile = null;
			// 总共需要下载的文件大小
			long contentLength = entity.contentLength();
			// 如果用户未指定下载到特定的路径，则让此次下载文件位于文件缓存目录
			if (StringUtils.isEmpty(customLocalPath)) {
				destFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(),
						mUrl, contentLength, true);
			} else {
				destFile = new File(customLocalPath + "tmp");
			}

			// 已下载的文件大小
			long done = destFile.length();
			// 如果文件已经存在，计算出已下载的文件大小
			if (done < contentLength) {
				readCount = (int) done;
			}

			long sdCardFreeSize = StringUtils.getSdCardAvailableSize();
			long phoneFreeSize = StringUtils.getPhoneAvailableSize();
			// The free space must exceed three times the content length. For a 10 MB file, SD free
			// 50 MB with done 0 gives 40 > 30, so the SD card is kept. SD free 35 MB gives 25 ≤
			// 30, so the phone is used if its free space minus 10 MB is above 30 MB.
			long requiredSize = (long) FREE_SAMPLE_SIZE * contentLength;
			// sd卡和手机的可用空间都不足时不再下载
			if (sdCardFreeSize + done - contentLength <= requiredSize
					&& phoneFreeSize - contentLength <= requiredSize) {
				throw new CacheDirException("内存空间不足");
			}
			// 如果sd卡空间不足，改用手机存储
			boolean isPhoneCacheFile = false;
			// When the SD card is too small, the phone-storage file replaces the destination, and
			// done is read again from that file.
			if (sdCardFreeSize + done - contentLength <= requiredSize) {
				isPhoneCacheFile = true;
				if (StringUtils.isEmpty(customLocalPath)) {
					destFile = CacheManager.getPhoneCacheFile(ApplicationContextHolder.getAppContext(),
							mUrl, contentLength, true);
				} else {
					destFile = new File(customLocalPath + "tmp");
				}
				done = destFile.length();
			}

			// This must be read before the RandomAccessFile is opened, because opening in "rw"
			// mode creates the file.
			boolean isResume = destFile.exists();
			// 当前文件写入的位置指针地址
			fos = new RandomAccessFile(destFile, "rw");

			// 如果可以延续，就请求获得剩余的文件数据流，否则就重新开始
			if (destFile != null && isResume && !overwrite) {
				HttpClientManager.closeResponse(entity);
				Request.Builder httpRangGet = new Request.Builder().url(mUrl);
				httpRangGet.addHeader("Range", "bytes=" + done + "-");
				httpRangGet.header("Connection", "close");

				Response httpResponse = HttpClientManager.execute(httpRangGet);
				int resumeStatusCode = httpResponse.code();
				if (resumeStatusCode != HttpURLConnection.HTTP_PARTIAL) {
					// 服务器不支持续传时从头开始
					if (resumeStatusCode == HttpURLConnection.HTTP_OK
							|| resumeStatusCode == 416) {
						publishProgress((int) (100 * 0 / contentLength));
						done = 0;
						readCount = 0;
					} else if (resumeStatusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
						throw new SocketTimeoutException("Unexpected Http status code "
								+ resumeStatusCode);
					} else {
						throw new IOException("Unexpected Http status code "
								+ resumeStatusCode);
					}
				}

				entity = httpResponse.body();
				fos.seek(done);

			} else {
				// Without resuming, writing starts at the beginning of the file.
				fos.seek(0);
			}

			is = entity.byteStream();

			int len = 0;
			float progressFloat = 0.0f;

			// readCount includes any resumed bytes, so progress is a share of contentLength. A
			// point is published only when it moves more than 1 past lastProgress: 1.5 is
			// published as 1, and the next is published after 2.5.
			while (-1 != (len = is.read(buffer))) {
				fos.write(buffer, 0, len);
				readCount += len;
				progressFloat = ((float) readCount / contentLength) * 100;

				if (progressFloat - lastProgress > 1) {
					if (mDownloadObserver != null) {
						publishProgress((int) progressFloat);
					}
					mLogger.debug("Progress: " + progressFloat);
					lastProgress = progressFloat;
				}
			}

			// The final name drops the temporary marker. It stays in phone or cache storage to
			// match where the data was written, and a custom path is used as it is.
			File renameTarget = null;
			// 如果是用户指定目录，则直接使用该路径
			if (isPhoneCacheFile) {
				if (customLocalPath == null || "".equals(customLocalPath)) {
					renameTarget = CacheManager
							.getPhoneCacheFile(ApplicationContextHolder.getAppContext(), mUrl, 0, false);
				} else {
					renameTarget = new File(customLocalPath);
				}
			} else {
				if (customLocalPath == null || "".equals(customLocalPath)) {
					renameTarget = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, false);
				} else {
					renameTarget = new File(customLocalPath);
				}
			}

			// 将下载完成的文件名改为没有缓存后缀的文件
			if (renameTarget.isDirectory()) {
				deleteRecursively(renameTarget);
			}
			destFile.renameTo(renameTarget);

			mLogger.debug("Time:" + (System.currentTimeMillis() - start) / 1000.0f);

			// The archive is unpacked into its path plus "_". The archive is then deleted and the
			// directory is renamed onto the archive's old path, so the resource ends up where the
			// download was placed.
			String unzipPath = renameTarget.getAbsolutePath();
			String outputPath = unzipPath + TEMP_CACHE_ZIP_SUFFIX;
			File packFile = new File(unzipPath);
			String fileName = packFile.getName();
			if (packFile.exists()) {
				// 解压过程中的任何异常都按解压失败处理
				try {
					ZipInputStream zipStream = new ZipInputStream(new FileInputStream(unzipPath));
					ZipEntry zipEntry = null;
					File outputDir = new File(outputPath);
					while ((zipEntry = zipStream.getNextEntry()) != null) {
						String entryName = zipEntry.getName();
						// For directory entries, the trailing slash is cut off and the path bytes
						// are decoded again from ISO-8859-1 as UTF-8 before the directory is
						// created.
						if (zipEntry.isDirectory()) {
							// 去掉最后一个"/"
							fileName = entryName.substring(0, entryName.length() - 1);
							// 压缩包中的中文被默认编码成ISO-8859-1了，所以需要转回UTF-8,避免解压出来的文件名乱码
							String tempFile = outputPath + File.separator + fileName;
							tempFile = new String(tempFile.getBytes("ISO-8859-1"), "UTF-8");
							File mydir = new File(tempFile);
							// An entry whose resolved path falls outside outputDir aborts the
							// unzip.
							if (!isInsideDir(outputDir, mydir)) {
								throw new IOException("Invalid zip entry: " + entryName);
							}
							if (!mydir.exists()) {
								mydir.mkdirs();
							}
							continue;
						}
						// 目标文件
						File file = new File(outputPath + File.separator + entryName);
						if (!isInsideDir(outputDir, file)) {
							throw new IOException("Invalid zip entry: " + entryName);
						}
						// Parent directories are created here because file entries can come before
						// their directory entries.
						file.getParentFile().mkdirs();
						file.createNewFile();
						// 该文件输出流
						FileOutputStream fos2 = new FileOutputStream(file);
						byte[] byteBuffer = new byte[4096];
						while ((len = zipStream.read(byteBuffer)) > 0) {
							fos2.write(byteBuffer, 0, len);
							fos2.flush();
						}
						fos2.close();
					}
					zipStream.close();

					// The archive is deleted first, so that its path is free for the extracted
					// directory.
					if (packFile.exists()) {
						packFile.delete();
					}
					// 将解压后的文件目录改名
					packFile = new File(outputPath);
					// If no entry produced the output directory, code 3007 is recorded and the
					// method falls through to return null with mHasSucceeded still false.
					if (packFile.exists()) {
						packFile.renameTo(new File(unzipPath));
						mHasSucceeded = true;
						return new CompletedResource(new File(unzipPath));
					} else {
						mErrorMessage.setCode(3007);
						mErrorMessage.setMessage("Unpack file failed, may be is not pack file");
					}
				} catch (Exception e) {
					throw new IOException("UPZIPERROR");
				}
			} else {
				// This is reached when the renamed file is missing at its final path.
				throw new FileNotFoundException("File not Found");
			}
		} catch (FileNotFoundException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Download resource FileNotFoundException");
			mErrorMessage.setCode(2004);
			mLogger.error("Download resource FileNotFoundException: " + e);
		} catch (UnsupportedEncodingException e) {
			mErrorMessage.setCode(3005);
			mErrorMessage.setMessage("DecomPressing resource UnsupportedEncodingException");
			mErrorMessage.setException(e);
			mLogger.error("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (IllegalStateException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Download resource uri is invalid");
			mErrorMessage.setCode(2008);
			mLogger.error("Download resource IllegalStateException: " + e);
		} catch (DownloadUrlEmptyException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Download url is empty");
			mErrorMessage.setCode(2017);
		} catch (NoNetworkException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("no network");
			mErrorMessage.setCode(1003);
		} catch (IOException e) {
			// IOExceptions are classified by type and then by message text: unknown host, socket
			// timeouts by type or by "TIMEDOUT" text, the unzip marker, and everything else.
			if (e instanceof UnknownHostException) {
				mErrorMessage.setCode(2019);
				mErrorMessage.setMessage("Download resource SC_NOT_FOUND");
			} else if (e instanceof SocketException && e.getMessage() != null
					&& e.getMessage().contains("TIMEDOUT")) {
				// 网络访问超时
				mErrorMessage.setCode(2007);
				mErrorMessage.setMessage("Download resource TIMEOUT");
			} else if (e instanceof SocketTimeoutException) {
				mErrorMessage.setCode(2007);
				mErrorMessage.setMessage("Download resource TIMEOUT");
			} else if (e.getMessage() != null && e.getMessage().contains("UPZIPERROR")) {
				mErrorMessage.setCode(3002);
				mErrorMessage.setMessage("Download resource IOEXCEPTION");
			} else {
				mErrorMessage.setCode(2005);
				mErrorMessage.setMessage("Download resource IOEXCEPTION");
			}
			mErrorMessage.setException(e);
			mLogger.error("Download resource IOException: " + e);
		} catch (CacheDirException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("SpaceNotEnough");
			mErrorMessage.setCode(2002);
			mLogger.error("Download resource SpaceNotEnoughException: " + e);
		} catch (Exception e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Other exception");
			mErrorMessage.setCode(2006);
			mLogger.error("Download resource other exception: " + e);

		} finally {
			// Closes the download file and the network stream on every exit, whether success,
			// failure or early return.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly((Closeable) is);
		}

		return null;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links. For example, with base /c/x_ the entry
	 * "../y" becomes /c/y and is rejected. Adding the separator stops a sibling such as /c/x_other
	 * from matching.
	 */
	private static boolean isInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	/**
	 * Deletes depth-first, so each directory is empty before its own delete. For a plain file,
	 * listFiles returns null and only the file itself is deleted.
	 */
	private static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/**
	 * Fetches the remote size first and gives up on -1. If a cache file exists, it requests bytes
	 * from its length to the last byte and expects a 206 reply. Any exception is logged and the
	 * method returns null.
	 */
	private File downloadWithResume(String strUrl) {
		mLogger.debug("Start download resource: " + strUrl);

		long start = System.currentTimeMillis();

		mUrl = strUrl;

		InputStream is = null;
		FileOutputStream fos = null;
		Response response = null;
		ResponseBody entity = null;
		try {
			long remoteFileSize = HttpClientManager.getRemoteSize(mUrl);

			if (remoteFileSize == -1) {
				mLogger.error("Failed to connect remote resource: " + mUrl);
				return null;
			}

			Request.Builder httpGet = new Request.Builder().url(mUrl);

			long localFileSize = 0;
			int expectedStatusCode = HttpURLConnection.HTTP_OK;

			File cacheFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, true);

			if (cacheFile.exists()) {
				localFileSize = cacheFile.length();
				String range = "bytes=" + localFileSize + "-" + (remoteFileSize - 1);
				httpGet.addHeader("Range", range);
				expectedStatusCode = HttpURLConnection.HTTP_PARTIAL;

				mLogger.debug("Range: requesting byte range " + range);
			}

			response = HttpClientManager.execute(httpGet);

			int statusCode = response.code();
			// If the server ignores Range and sends 200, the local size is kept so that those
			// bytes can be skipped in the full stream. For example, with local 400 of 1000, 400
			// bytes are skipped and the other 600 are appended. Any other mismatch throws.
			if (statusCode != expectedStatusCode) {
				// 服务器忽略Range返回完整内容时，保留已下载大小，下面跳过这部分数据
				if (statusCode != HttpURLConnection.HTTP_OK
						|| expectedStatusCode != HttpURLConnection.HTTP_PARTIAL) {
					mLogger.error("Unexpected Http status code " + statusCode + " expected "
							+ expectedStatusCode);
					throw new IOException("Unexpected Http status code " + statusCode
							+ " expected " + expectedStatusCode);
				}
			} else {
				localFileSize = 0;
			}

			entity = response.body();

			is = entity.byteStream();

			if (localFileSize > 0) {
				is.skip(localFileSize);
			}

			// Opens in append mode when the cache file exists, so resumed bytes follow the
			// existing data.
			fos = new FileOutputStream(cacheFile, cacheFile.exists());

			int len = 0;
			float progressFloat = 0.0f;
			float lastProgress = 0;
			byte[] buffer = new byte[BUFF_SIZE];
			while (-1 != (len = is.read(buffer, 0, BUFF_SIZE))) {
				fos.write(buffer, 0, len);
				localFileSize += len;
				progressFloat = ((float) localFileSize / remoteFileSize) * 100;
				if (progressFloat - lastProgress > 1) {
					publishProgress((int) progressFloat);
					mLogger.debug("Progress: " + progressFloat);

					lastProgress = progressFloat;
				}
			}

			// Renames the finished data to the final cache name. No unzipping takes place on this
			// path.
			File finalFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, false);
			cacheFile.renameTo(finalFile);

			mLogger.debug("Time:" + (System.currentTimeMillis() - start) / 1000.0f);

			return finalFile;
		} catch (Exception e) {
			mLogger.error("Failed to download resource : " + e);
			return null;
		} finally {
			HttpClientManager.closeResponse(entity);
			IOUtils.closeQuietly((Closeable) is);
			IOUtils.closeQuietly(fos);
		}
	}
}
