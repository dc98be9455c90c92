/*
 * Unpacks one zip file on a background thread and reports the outcome to one observer.
 * doInBackground takes either a URL and a zip path or just a path and runs upZipFile;
 * onPostExecute then calls the observer's error or completion method depending on mHasSucceeded.
 * upZipFile extracts into a sibling directory named after the zip plus "_", then deletes the zip
 * and renames that directory to the zip's path, so the path ends up a directory. Failures are
 * recorded as a code and message in mStatusMessage instead of being thrown.
 */
package com.sybelio.download;

import android.os.AsyncTask;

import com.sybelio.error.ErrorInfo;
import com.sybelio.logcore.Logger2;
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

class UnPackTask extends AsyncTask<String, Integer, CompletedResource> {

	private static final String TEMP_CACHE_SUFFIX = "_";

	private static final int BUFF_SIZE = 4096;
	/** 预计剩余内存大小?(因为不知道解压后文件的大小,这是一个约值) */
	private static final int FREE_SAMPLE_SIZE = 3;
	/** 剩余存储空间界限 */
	private static final int SPACE_FREE_SIZE = 1 * 1024 * 1024;

	private GetResourcesObserver mDownloadObserver; // 监听任务状态
	private Logger2 mLogger = new Logger2("UnPackTask");
	private ErrorInfo mStatusMessage = new ErrorInfo();
	/**
	 * Set only after the rename step; onPostExecute uses this flag, not a null result, to choose
	 * between error and completion.
	 */
	private boolean mHasSucceeded = false;
	private String mUrl = null;

	public UnPackTask(GetResourcesObserver mDownloadObserver) {
		mLogger.error("UnPackTask start");
		this.mDownloadObserver = mDownloadObserver;
	}

	/** 执行解压 */
	@Override
	protected CompletedResource doInBackground(String... params) {
		mLogger.error("UnPackTask doInBackground url = " + params[0]);
		CompletedResource cr;
		// With a single argument mUrl stays null, so the observer receives a null URL.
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
		// Example: /cache/abc extracts into /cache/abc_, which later takes over the /cache/abc
		// name.
		String zipName = filePath + TEMP_CACHE_SUFFIX;
		File mFilePath = new File(filePath);
		FileOutputStream fos = null;

		try {

			if (!mFilePath.exists()) {
				throw new java.io.FileNotFoundException("File not Found");
			}

			// 判断剩余空间存储是否足够?
			long internalSize = StringUtils.getAvailableInternalSize();// 大约为预估值
			// Needs free space above three times the zip size plus 1 MiB: a 10 MiB zip needs more
			// than 31 MiB free, and exactly 31 MiB fails because the test is less-or-equal.
			if (internalSize - mFilePath.length() * FREE_SAMPLE_SIZE <= SPACE_FREE_SIZE) {
				throw new CacheDirException("SpaceNotEnough");
			}
			ZipInputStream inZip = new ZipInputStream(new FileInputStream(filePath));
			while ((zipEntry = inZip.getNextEntry()) != null) {
				String szName = zipEntry.getName();

				if (zipEntry.isDirectory()) {

					// 获取部件的文件夹名
					szName = szName.substring(0, szName.length() - 1);
					String createDir = zipName + File.separator + szName;
					// Reads the path's chars back as ISO-8859-1 bytes and decodes those bytes as
					// UTF-8; only directory paths go through this step.
					createDir = new String(createDir.getBytes("ISO-8859-1"), "UTF-8");
					// resolveEntry throws IOException for any entry whose canonical path leaves
					// the extraction directory, such as ../x, which ends the unpack with code
					// 3002.
					File folder = resolveEntry(zipName, createDir);
					if (!folder.exists()) {
						folder.mkdirs();
					}
				} else {

					File file = resolveEntry(zipName, zipName + File.separator + szName);
					// 如果文件是在文件夹中，先创建文件夹
					File parentFile = file.getParentFile();
					// Parents are created here because an archive may list a file without a
					// separate entry for its directory.
					if (parentFile != null && !parentFile.exists()) {
						parentFile.mkdirs();
					}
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

				}
			}
			inZip.close();
			if (mFilePath.exists()) {
				mFilePath.delete();
			}
			// The temp directory exists only if at least one entry was written, so an archive with
			// no entries gives code 3007.
			File file = new File(zipName);
			if (file.exists()) {
				file.renameTo(mFilePath);
				//解压成功则发送成功的商定
				mHasSucceeded = true;
				return new CompletedResource(mFilePath);
			} else {
				mStatusMessage.setCode(3007);
				mStatusMessage.setMessage("Unpack file failed, may be is not pack file");
			}
		} catch (java.io.FileNotFoundException e) {
			// FileNotFoundException and UnsupportedEncodingException both extend IOException, so
			// they are caught before it to keep their own codes 3004 and 3005.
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
		// Reached on every failure path; the caller reads mStatusMessage for the reason.
		return null;
	}

	/**
	 * 返回解压目标文件，目标路径必须位于解压目录之内
	 */
	private static File resolveEntry(String baseDir, String path) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath();
		File target = new File(path);
		String targetPath = target.getCanonicalPath();
		// Canonical paths resolve ".." and symbolic links, and the separator suffix stops a
		// sibling such as /cache/abc_x from passing as inside /cache/abc_.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + path);
		}
		return target;
	}
}
