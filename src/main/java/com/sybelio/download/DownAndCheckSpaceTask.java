/*
 * Downloads one resource over HTTP into a temporary file, checks free storage first, and renames
 * the file to its final path when the body has been read. doInBackground hands the URL and an
 * optional target path to downloadResource. That method records the URL in mUrl, fills
 * mErrorMessage on failure and sets mHasSucceeded only on success. onPostExecute then reads those
 * fields on the UI thread to call the error or completion method of the observer. A partial
 * temporary file left by an earlier run is resumed with an HTTP Range request.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.error.ErrorInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpClientManager;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.CacheDirException;
import com.sybelio.utils.IoUtils;
import com.sybelio.utils.StringUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 获取资源：offline包进行下载并校验手机剩余空间大小。
 */
public class DownAndCheckSpaceTask extends AsyncTask<String, Integer, CompletedResource> {
	/**
	 * DownloadTask LOG标记
	 */
	private Logger2 mLogger = new Logger2("DownloadTask");

	/**
	 * 资源下载的监听
	 */
	private GetResourcesObserver mDownloadObserver;

	/**
	 * 错误信息
	 */
	private ErrorInfo mErrorMessage = new ErrorInfo();

	/**
	 * Set by downloadResource and read later by onPostExecute and onProgressUpdate, so callbacks
	 * report the URL of the current download.
	 */
	private String mUrl;

	/**
	 * Becomes true only just before downloadResource returns a resource; onPostExecute uses it to
	 * choose between the completion and error callbacks.
	 */
	private boolean mHasSucceeded = false;

	private static final int BUFF_SIZE = 4096;

	private static final int READ_BUFFER_SIZE = 4096;

	private static final String TEMP_CACHE_ZIP_SUFFIX = "_";

	private static final int NOTIFY_PROGRESS = 1;

	private static final int SPACE_FREE_SIZE = (1 << 20);

	/**
	 * Multiplier in the storage check: the space left after the download must exceed three times
	 * the remote size.
	 */
	private static final int FREE_SAMPLE_SIZE = 3;

	/**
	 * 构造函数 增加监听
	 * 
	 * @param downloadObserver 监听
	 */
	public DownAndCheckSpaceTask(GetResourcesObserver downloadObserver) {
		mLogger.error("DownloadTask start");
		mDownloadObserver = downloadObserver;
	}

	@Override
	protected void onPostExecute(CompletedResource completedResource) {
		// Reads mUrl and mErrorMessage, which were written in doInBackground, so this must run
		// after that work has finished.
		mLogger.error("DownloadTask onPostExecute url = " + mUrl);
		super.onPostExecute(completedResource);
		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mUrl, mErrorMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mUrl, completedResource);
		}
	}

	@Override
	protected CompletedResource doInBackground(String... params) {
		mLogger.error("DownloadTask doInBackground url = " + params[0]);
		// A second parameter is the target file path, and the download is then written to that
		// path plus "tmp"; with one parameter the location comes from CacheManager.
		if(params != null && params.length > 1){
			return downloadResource(params[0], params[1], false);
		}else{
			return downloadResource(params[0]);
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
        // Only the first value is forwarded, as an integer percentage from publishProgress.
        mDownloadObserver.onProgress(values[0], mUrl);
		super.onProgressUpdate(values);
	}

	/**
	 * 下载资源并校验手机剩余空间大小，空间不足时改用手机缓存目录。
	 * @return 下载完成的资源，失败时为 null
	 */
	private CompletedResource downloadResource(String url, String filePath, boolean forcedownloaded) {
		mLogger.debug("Start download resource: " + url);
		mUrl = url;
		long startTime = System.currentTimeMillis();
		byte[] buff = new byte[READ_BUFFER_SIZE];
        ResponseBody responseBody = null;
        InputStream inputStream = null;
		RandomAccessFile raf = null;
		float lastProgress = 0;
		File cacheFile = null;
		long remoteFileSize = 0;
		try {
			if (!com.sybelio.network.NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext())) {
				throw new NoNetworkException("no Network");
			}
			if (StringUtils.isEmpty(mUrl)) {
				throw new DownloadUrlEmptyException("download url empty");
			}
            Request.Builder builder = new Request.Builder();
            builder.url(mUrl);
            // Asks the server to close the connection after this exchange rather than keep it open
            // for reuse.
            builder.header("Connection", "close");
            Response response = HttpClientManager.execute(builder);
            int replyCode = response.code();
            // A 408 is raised as SocketTimeoutException so the catch below reports it as code 2007
            // (timeout), not as a generic I/O error.
            if (replyCode == 408) {
                throw new SocketTimeoutException("Unexpected Http status code "
                        + replyCode);
            }
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected Http status code " + replyCode);
            }
			responseBody = response.body();
			remoteFileSize = responseBody.contentLength();
			if (StringUtils.isEmpty(filePath)) {
				cacheFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, remoteFileSize, true);
			}else{
				cacheFile = new File(filePath + "tmp");
			}
			// Length of any partial temporary file from an earlier run; it is 0 when the file does
			// not exist, and it also seeds the byte counter used for progress.
			long fileLength = cacheFile.length();
			int count = (int) fileLength;
			long availableStorage = StringUtils.getAvailableStorage();
			long totalStorage = StringUtils.getTotalStorage();
			// Example: remote 100 MB, available 300 MB, no partial file, total 1000 MB gives 300 -
			// 100 = 200 <= 300, but 1000 - 100 = 900 > 300, so no exception is thrown. The next
			// check then moves the download to the phone cache directory.
			if ((availableStorage + fileLength) - remoteFileSize <= FREE_SAMPLE_SIZE * remoteFileSize
					&& totalStorage - remoteFileSize <= FREE_SAMPLE_SIZE * remoteFileSize) {
				throw new CacheDirException("SpaceNotEnough");
			}
			boolean isPhoneCacheDir = false;
			// The download stays in the default cache only when available space plus the partial
			// file exceeds four times the remote size; otherwise the phone cache location is used.
			if ((availableStorage + fileLength) - remoteFileSize <= FREE_SAMPLE_SIZE * remoteFileSize) {
				isPhoneCacheDir = true;
				if (StringUtils.isEmpty(filePath)) {
					cacheFile = CacheManager.getPhoneCacheFile(ApplicationContextHolder.getAppContext(), mUrl,
							remoteFileSize, true);
				} else {
					cacheFile = new File(filePath + "tmp");
				}
				// Runs the chmod command for the phone cache path, and the partial length is read
				// again because the file may now be a different one.
				chmod(cacheFile);
				fileLength = cacheFile.length();
			}
			boolean hasTempFile = cacheFile.exists();
			raf = new RandomAccessFile(cacheFile, "rw");
			Request.Builder requestBuilder = new Request.Builder();
			// A partial file is resumed only when it existed before the RandomAccessFile was
			// opened, because opening with "rw" creates the file. forcedownloaded skips the resume
			// and overwrites from offset 0. The first response body is closed in this branch and
			// a second request is made.
			if (cacheFile != null && hasTempFile && !forcedownloaded) {
				HttpClientManager.closeResponse(responseBody);
				// 断点续传：请求剩余部分
				raf.seek(fileLength);
				requestBuilder = requestBuilder.url(mUrl);
				requestBuilder.addHeader("Range", "bytes=" + fileLength + "-");
                requestBuilder.header("Connection", "close");
				Response httpResponse = HttpClientManager
						.execute(requestBuilder);
				int statusCode = httpResponse.code();
				// A 206 appends at the old length. A 200 means the server sent the whole body, so
				// writing restarts at offset 0 and progress is reset to 0. Any other code fails.
				if (statusCode != 206) {
					if (statusCode == 200) {
						count = 0;
						raf.seek(0);
						publishProgress((int) (100 * count / remoteFileSize));
                    } else if (statusCode == 408) {
                        throw new SocketTimeoutException("Unexpected Http status code "
                                + statusCode);
                    } else {
						throw new IOException("Unexpected Http status code " + statusCode);
					}
				}
                responseBody = httpResponse.body();
                inputStream = responseBody.byteStream();

			} else {
				// 直接使用第一次请求的响应内容
				raf.seek(0);
                inputStream = responseBody.byteStream();
			}
			while (true) {
				int len = inputStream.read(buff);
				if (-1 == len) {
					break;
				}
				raf.write(buff, 0, len);
				count += len;
				// Example: with a 1,000,000 byte body and 4096 byte reads, each read adds about
				// 0.41 points. Progress is therefore published about every third read, when it is
				// more than one point above the last value sent.
				float progress = (float) count / (float) remoteFileSize * 100;
				if (progress - lastProgress > 1) {
					if (mDownloadObserver != null) {
						publishProgress((int) progress);
					}
					mLogger.debug("Progress: " + progress);
					lastProgress = progress;
				}
			}
			File cacheDir = null;
			// The final path is filePath without the "tmp" suffix when a path was given; otherwise
			// CacheManager gives the final file, and the last argument false selects it instead of
			// the temporary one.
			if (isPhoneCacheDir) {
				if (filePath != null && !"".equals(filePath)) {
					cacheDir = new File(filePath);
				} else {
					cacheDir = CacheManager.getPhoneCacheFile(
							ApplicationContextHolder.getAppContext(), mUrl, 0, false);
				}
			} else {
				if (filePath != null && !"".equals(filePath)) {
					cacheDir = new File(filePath);
				} else {
					cacheDir = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(),
							mUrl, false);
				}
			}
			// The temporary file is renamed to the final path, and a failed rename is reported
			// as an IOException.
			if (!cacheFile.renameTo(cacheDir)) {
				throw new IOException("Rename of downloaded file failed");
			}
			float useTime = (float) (System.currentTimeMillis() - startTime) / 1000;
			mLogger.debug("Time:" + useTime);
			mHasSucceeded = true;
			return new CompletedResource(cacheDir);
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
		} catch (IOException e) {
			if (e instanceof UnknownHostException) {
				mErrorMessage.setCode(2019);
				mErrorMessage.setMessage("Download resource " + "SC_NOT_FOUND");
			} else if ((e instanceof SocketException && e.getMessage() != null && e.getMessage().contains("TIMEDOUT")) || e instanceof SocketTimeoutException) {
				mErrorMessage.setCode(2007);
				mErrorMessage.setMessage("Download resource " + "TIMEOUT");
			} else if (e.getMessage() != null && e.getMessage().contains("UPZIPERROR")) {
				mErrorMessage.setCode(3002);
				mErrorMessage.setMessage("Download resource " + "IOEXCEPTION");
			} else {
				mErrorMessage.setCode(2005);
				mErrorMessage.setMessage("Download resource " + "IOEXCEPTION");
			}
			mErrorMessage.setException(e);
			mLogger.error("Download resource IOException: " + e);
		} catch (CacheDirException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("SpaceNotEnough");
			mErrorMessage.setCode(2002);
			mLogger.error("Download resource SpaceNotEnoughException: " + e);
		} catch (DownloadUrlEmptyException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Download url is empty");
			mErrorMessage.setCode(2017);
		} catch (NoNetworkException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("no network");
			mErrorMessage.setCode(1003);
		} catch (Exception e) {
			mErrorMessage.setException(e);
			mErrorMessage.setMessage("Other exception");
			mErrorMessage.setCode(2006);
			mLogger.error("Download resource other exception: " + e);
		} finally {
			// Only the file and the stream are closed here; on the resume path the body of the
			// first response was already closed before the second request.
			IoUtils.closeQuietly(raf);
			IoUtils.closeQuietly(inputStream);
		}
		return null;
	}
	

	/**
	 * Runs the download on the calling thread, with CacheManager choosing the file location and
	 * resume allowed.
	 */
	public CompletedResource downloadResource(String url) {
		return downloadResource(url, null, false);
	}
	
	/**
	 * With forcedownloaded true, an existing partial file is overwritten from offset 0 and is not
	 * resumed.
	 */
	public CompletedResource downloadResource(String url, boolean forcedownloaded) {
		return downloadResource(url, null, forcedownloaded);
	}

	/**
	 * 从指定位置开始下载
	 * 
	 * @return File
	 *         返回本地文件句柄，放在本地的资源文件
	 */
	private File downloadWithResume(String url) {
		mLogger.debug("Start download resource: " + url);
		mUrl = url;
		long startTime = System.currentTimeMillis();
		long startPos = 0; // 开始位置
        InputStream inputStream = null;
		FileOutputStream fo = null;
		File cacheFile = null;// 本地文件句柄
        ResponseBody responseBody = null;
		try {
			long resourceSize = HttpClientManager.getRemoteSize(mUrl);
			if (resourceSize == -1L) {
				mLogger.error("Failed to connect remote resource: " + mUrl);
				return null;
			}

            Request.Builder requestBuilder = new Request.Builder().url(mUrl);
			int expectedResponseCode = 200;
			File tempFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, true);
			// An existing temporary file turns this into a ranged request from its length to the
			// last byte, and a 206 status is then required.
			if (tempFile.exists()) {
				startPos = tempFile.length();
				// 支持断点续传
				String range = "bytes=" + startPos + "-" + (resourceSize - 1);
				requestBuilder.addHeader("Range", range);
				expectedResponseCode = 206;
				mLogger.debug("Range: requesting byte range " + range);
			}
			Response response = HttpClientManager.execute(requestBuilder);
			int responseCode = response.code();
			// Any status other than the expected one leads to an IOException, which the catch
			// below turns into a null return.
			if (responseCode != expectedResponseCode) {
				if (responseCode != 200 || expectedResponseCode != 200) {
					mLogger.error("Unexpected Http status code " + responseCode + " expected " + expectedResponseCode);
					throw new IOException("Unexpected Http status code " + responseCode + " expected " + expectedResponseCode);
				}
			} else {
				startPos = 0;
			}
			responseBody = response.body();
            inputStream = responseBody.byteStream();
            if (startPos > 0) {
				inputStream.skip(startPos);
			}
			// Appends when the temporary file exists, so a ranged body extends the bytes already
			// on disk.
			boolean append = (tempFile.exists()) ? true : false;
			fo = new FileOutputStream(tempFile, append);
			float tempProgress = 0;
			byte[] buff = new byte[BUFF_SIZE];
			long iProgressDelta = startPos;
			
			while (true) {
				int read = inputStream.read(buff, 0, buff.length);
				if (-1 == read) {
					break;
				}
				fo.write(buff, 0, read);
				iProgressDelta += read;
				float progress = (float) iProgressDelta / (float) resourceSize * 100;
				if (progress - tempProgress > 1) {
					publishProgress((int) progress);
					mLogger.debug("Progress: " + progress);
					tempProgress = progress;
				}
			}
			// The temporary file is moved to the final cache path from CacheManager; the result of
			// the rename is not checked.
			cacheFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), mUrl, false);
			tempFile.renameTo(cacheFile);
			float useTime = (float) (System.currentTimeMillis() - startTime) / 1000;
			mLogger.debug("Time:" + useTime);

		} catch (Exception e) {
			mLogger.error("Failed to download resource : " + e);

			return null;
		} finally {
			HttpClientManager.closeResponse(responseBody);
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(fo);
		}
		return cacheFile;
	}
	
	/**
	 * 修改缓存文件上两级目录的权限
	 * @param file 缓存文件
	 */
	private void chmod(File file) throws IOException {
		// Targets the grandparent directory of the cache file, giving it permission mode 755.
		String cmdLine = "chmod 755 " + file.getParentFile().getParent() + "  && busybox chmod " + file.getParentFile().getParent() + " 755";
		try {
			Runtime.getRuntime().exec(cmdLine);
		} catch (IOException e) {
			// An exec failure is rethrown with this message. Because the message does not contain
			// "UPZIPERROR", downloadResource reports it under code 2005.
			throw new IOException("UPZIP CREATE FILE ERROR");
		}
	}

}
