/*
 * Runs on its own thread to check a downloaded course zip against its expected MD5, check free
 * space, and extract it into a folder named after the course under resDir. It reports back on the
 * given handler. Code 1048631 comes with arg1 set to 1 for success, 0 for an MD5 mismatch or -1
 * for an exception, and code 1048633 means space is short. The zip is deleted after success, a
 * mismatch or an error, but kept when space is short.
 */
package com.example.kingsunlibrary.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;

import com.example.kingsunlibrary.dao.Catalogue;

import java.io.File;

public class UnzipThread extends Thread {

	private Handler handler;
	private Catalogue catalogue;
	private String tagName;
	public UnzipThread(Catalogue catalogue,Handler handler,String tagName) {
		this.catalogue = catalogue;
		this.handler = handler;
		this.tagName = tagName;
	}

	@Override
	public void run() {
		// One Message serves every path, and each path sends it only once.
		Message msg = new Message();
		final File zipFile = new File(catalogue.getZipPath());
		try {
			final String notZipMd5 = FileUtils.getFileMd5(zipFile);// 原ZIP文件的MD5值
			boolean flag = FileUtils.isSameIgnoreCase(catalogue.getSourceMD5(), notZipMd5);// 比对ZIP文件MD5
			if (flag) {
					// 剩余空间不足以解压时提示删除资源
					if(zipFile.length()*3 >getStorageTotal()){
						msg.what = 1048633;
						msg.obj = catalogue;
						handler.sendMessage(msg);
					}else{
				String unZipPath = AppConfig.resDir + catalogue.getCourseId() + File.separator;
				// Success reaches the handler only through onSuccess; an exception thrown from
				// extract falls to the catch below and is reported with arg1 -1.
				new ZipExtractor().extract(catalogue.getZipPath(), unZipPath, null, "UTF-8", new BaseTagged.UnzipListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onProgress(int progress, int totalCount) {

					}

					@Override
					public void onSuccess(String unzipFileName) {
						catalogue.setUnZipName(unzipFileName);// 设置解压后的文件名
						msg.what = 1048631;
						msg.arg1 = 1;// 解压成功
						msg.obj = catalogue;
						handler.sendMessage(msg);
						// The zip is deleted only after the handler has been sent the result.
						deleteFile(zipFile);// 删除zip文件
					}
				});
					}
				
			} else {
				msg.what = 1048631;
				msg.arg1 = 0;// MD5不一致
				msg.obj = catalogue;
				handler.sendMessage(msg);
				deleteFile(zipFile);// 删除zip文件
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1048631;
			msg.arg1 = -1;// 异常
			msg.obj = catalogue;
			handler.sendMessage(msg);
			deleteFile(zipFile);// 删除zip文件
		}
	}

	/** 删除文件 */
	private boolean deleteFile(File file) {
		// Renaming to the path plus the current milliseconds frees the original name at once; if
		// the rename fails, the file is deleted in place.
		File renamed = new File(file.getAbsolutePath() + System.currentTimeMillis());
		if (!file.renameTo(renamed)) {
			return file.delete();
		}
		// Keeps retrying the delete until the renamed file is gone.
		while (renamed.exists() && !renamed.delete()) {
			renamed.delete();
		}
		return true;
	}
	@SuppressLint("NewApi")
	private long getStorageTotal(){
		StatFs stat = new StatFs(AppConfig.sdcardDir);
		long totalSize,blockSize,totalBlocks;
		// API 18 and above use the long-returning calls; older versions fall back to the int ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			totalBlocks = stat.getAvailableBlocksLong();  
			blockSize = stat.getBlockSizeLong();  
		}else{	
			totalBlocks = stat.getAvailableBlocks();  
			blockSize = stat.getBlockSize();
		}
		// Despite the name, this is the available space, for example 1000 free blocks × 4096 bytes
		// = 4,096,000 bytes.
		totalSize = totalBlocks*blockSize;
		return totalSize;
	}

}
