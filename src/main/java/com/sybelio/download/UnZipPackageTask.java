/*
 * Unpacks a zip on a background thread like UnPackTask, with two differences inside upZipFile. The
 * space check passes if either internal or external storage has room. An I/O failure while writing
 * one entry is logged and sent to LogReporter, after which extraction goes on with the next entry.
 * The result returns through onPostExecute to the observer given to the constructor, either as an
 * error carrying mStatusMessage or as a completion carrying the unpacked directory.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.error.ErrorInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.report.LogReporter;
import com.sybelio.utils.CacheDirException;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZipPackageTask extends AsyncTask<String, Integer, CompletedResource> {

	private static final String TEMP_CACHE_SUFFIX = "_";

	protected static final int BUFF_SIZE = 4096;
	/** 预计剩余内存大小?(因为不知道解压后文件的大小,这是一个约值) */
	protected static final int FREE_SAMPLE_SIZE = 3;
	/** 剩余存储空间界限 */
	protected static final int SPACE_FREE_SIZE = 1 * 1024 * 1024;

	protected GetResourcesObserver mDownloadObserver; // 监听任务状态
	private Logger2 mLogger = new Logger2("UnZipPackageTask");
	protected ErrorInfo mStatusMessage = new ErrorInfo();
	/**
	 * Becomes true only once the temp directory is renamed; onPostExecute branches on this flag.
	 */
	protected boolean mHasSucceeded = false;
	protected String mUrl = null;

	public UnZipPackageTask(GetResourcesObserver mDownloadObserver) {
		mLogger.error("UnPackTask start");
		this.mDownloadObserver = mDownloadObserver;
	}

	/** 执行解压 */
	@Override
	protected CompletedResource doInBackground(String... params) {
		mLogger.error("UnPackTask doInBackground url = " + params[0]);
		CompletedResource cr;
		// A single argument is treated as the zip path, leaving mUrl null in the callbacks.
		if (params.length > 1) {
			mUrl = params[0];
			cr = upZipFile(params[1]);
		} else {
			cr = upZipFile(params[0]);
		}
		return cr;
	}

	@Override
	protected void onPostExecute(CompletedResource result) {
		super.onPostExecute(result);
		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mUrl, mStatusMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mUrl, result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * 解压zip文件到临时目录，成功后用该目录替换原文件
	 */
	public CompletedResource upZipFile(String filePath) {
		ZipEntry zipEntry;
		// Example: /data/pkg extracts into /data/pkg_ before being renamed to /data/pkg.
		String zipName = filePath + TEMP_CACHE_SUFFIX;
		File mFilePath = new File(filePath);
		FileOutputStream fos = null;

		try {

			if (!mFilePath.exists()) {
				throw new java.io.FileNotFoundException("File not Found");
			}

			// 判断剩余空间存储是否足够?
			long internalSize = StringUtils.getAvailableInternalSize();// 大约为预估值
			long externalSize = StringUtils.getAvailableExternalSize();// 大约为预估值
			long filePathLength = mFilePath.length();
			long freeSamplesizes = filePathLength * FREE_SAMPLE_SIZE;
			// Fails only when both stores have at most four times the zip size free: for a 10 MiB
			// zip, 40 MiB internal and 40 MiB external fails, while 41 MiB on either side passes.
			if ((internalSize - filePathLength <= freeSamplesizes) && (externalSize - filePathLength <= freeSamplesizes)) {
				throw new CacheDirException("SpaceNotEnough");
			}
			ZipInputStream inZip = new ZipInputStream(new FileInputStream(filePath));
			while ((zipEntry = inZip.getNextEntry()) != null) {
				String szName = zipEntry.getName();

				if (zipEntry.isDirectory()) {

					// 获取部件的文件夹名
					szName = szName.substring(0, szName.length() - 1);
					String createDir = zipName + File.separator + szName;
					// Latin-1 bytes of the path are re-decoded as UTF-8; file entries skip this
					// conversion.
					createDir = new String(createDir.getBytes("ISO-8859-1"), "UTF-8");
					// Throws IOException if the canonical directory path falls outside the
					// extraction directory, ending the unpack with code 3002.
					File folder = resolveEntry(zipName, createDir);
					if (!folder.exists()) {
						folder.mkdirs();
					}
				} else {

					// An escaping file entry is rejected here, outside the inner try, so it still
					// aborts the whole unpack with code 3002.
					File file = resolveEntry(zipName, zipName + File.separator + szName);
					// 如果文件是在文件夹中，先创建文件夹
					File parentFile = file.getParentFile();
					if (parentFile != null && !parentFile.exists()) {
						parentFile.mkdirs();
					}
					// A write failure for this entry is caught here, so it does not end the
					// unpack; the remaining entries are still extracted.
					try {
						file.createNewFile();
						// 获取文件的输出流
						fos = new FileOutputStream(file);
						int len;
						byte[] buffer = new byte[BUFF_SIZE];
						// 读取（字节）字节到缓冲区
						while ((len = inZip.read(buffer)) > 0) {
							// 从缓冲区（0）位置写入（字节）字节
							fos.write(buffer, 0, len);
							fos.flush();
						}
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
						LogReporter.logEvent("ZipInputStream IOException", "filename:" + file.getName() + "filepath:" + file.getAbsolutePath());
						LogReporter.logEvent("ZipInputStream IOException", "e:" + e.getMessage());

					}
				}
			}
			inZip.close();
			if (mFilePath.exists()) {
				mFilePath.delete();
			}
			File file = new File(zipName);
			// Only exists if some entry was extracted; an archive without entries ends with code
			// 3007.
			if (file.exists()) {
				file.renameTo(mFilePath);
				// 解压成功则发送成功的商定
				mHasSucceeded = true;
				return new CompletedResource(mFilePath);
			} else {
				mStatusMessage.setCode(3007);
				mStatusMessage.setMessage("Unpack file failed, may be is not pack file");
			}
		} catch (java.io.FileNotFoundException e) {
			// The subclasses of IOException are caught ahead of it so that 3004 and 3005 are not
			// swallowed by 3002.
			mStatusMessage.setCode(3004);
			mStatusMessage.setMessage("DecomPressing resource FileNotFoundException");
			mStatusMessage.setException(e);
			mLogger.error("UnPack resource FileNotFoundException: " + e);
		} catch (CacheDirException e) {
			mStatusMessage.setCode(3006);
			mStatusMessage.setMessage("SpaceNotEnough");
			mStatusMessage.setException(e);
			mLogger.error("UnPack resource SpaceNotEnoughException: " + e);
		} catch (UnsupportedEncodingException e) {
			mStatusMessage.setCode(3005);
			mStatusMessage.setMessage("DecomPressing resource UnsupportedEncodingException");
			mStatusMessage.setException(e);
			mLogger.error("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (IOException e) {
			mStatusMessage.setCode(3002);
			mStatusMessage.setMessage("DecomPressing resource IOException");
			mStatusMessage.setException(e);
			mLogger.error("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			mStatusMessage.setCode(3003);
			mStatusMessage.setMessage("Other exception");
			mStatusMessage.setException(e);
			mLogger.error("UnPack resource Exception: " + e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 返回解压目标文件，目标路径必须位于解压目录之内
	 */
	private static File resolveEntry(String baseDir, String path) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath();
		File target = new File(path);
		String targetPath = target.getCanonicalPath();
		// Comparing canonical forms defeats ".." segments and symbolic links; requiring base plus
		// a separator keeps a sibling like /data/pkg_x out.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + path);
		}
		return target;
	}
}
