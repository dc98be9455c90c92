/*
 * Removes downloaded book content from the device and reports each outcome to the one listener set
 * through setListener. Each delete method scans or queries download records for a name built from
 * the trimmed book ID, then removes the matching records and deletes the files on disk. Two stores
 * are used. The shared DownloadInfoDao holds the download records, and an xUtils DbUtils built
 * from DBManager's DAO config is used for the cache lookup. getInstance must run before any delete
 * call, because it fills both static handles. When no record gives a save path, one is built from
 * the configured save root and CryptoUtils-encrypted folder names.
 */
package com.galveren.flippedjxb.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Listener.DeleteSingleFileListener;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.crypto.CryptoUtils;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.flippedjxb.sdk.sync.DownloadInfoDao;
import com.galveren.flippedjxb.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 课程（单文件）删除
 */
public class BookDeleter {
	private static BookDeleter instance;
	private static DownloadInfoDao downloadManager;
	private static com.lidroid.xutils.DbUtils dbManager;
	/**
	 * One listener serves every delete method. A later setListener call replaces it, and each
	 * callback is skipped while it is null.
	 */
	private DeleteSingleFileListener listener;

	/**
	 * The shared DAO and DbUtils handles are filled only when the first instance is created. Later
	 * calls return that instance and ignore their context.
	 */
	public static BookDeleter getInstance(Context context) {
		if (instance == null) {
			synchronized (BookDownloader.class) {
				instance = new BookDeleter();
				downloadManager = DownloadService.getDownloadManager(context);
				dbManager = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
			}
		}
		return instance;
	}

	public void setListener(DeleteSingleFileListener listener) {
		this.listener = listener;
	}

	/**
	 * 删除书籍
	 */
	public void deleteBook(String bookID) {
		try {
			String sourcePath = "";
			if(bookID == null) {
				if (listener != null) {
					listener.onError(9006, "书本ID为空");
				}
			} else {
				// Drops the last two characters of the ID, so "ab12" becomes "ab". Record names
				// and folder names use this trimmed form. An ID shorter than two characters throws
				// StringIndexOutOfBoundsException to the caller, since only DbException is caught.
				String tempBookID = bookID.substring(0, bookID.length() - 2);
				int count = downloadManager.size();
				ArrayList<DownloadInfo> delDownloadInfo = new ArrayList<DownloadInfo>();
				boolean sourceFlag = false;
				for (int i = 0; i < count; i++) {
					DownloadInfo downloadInfo = downloadManager.get(i);
					// Every record whose name contains the trimmed ID is collected, module records
					// included. Only the record whose name equals trimmedID%sessionId#BOOK gives
					// the folder path and sets sourceFlag.
					if (downloadInfo.getFileName().contains(tempBookID)) {
						if(downloadInfo.getFileName().equals(
								tempBookID + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value()
						)){
							sourcePath = downloadInfo.getFileSavePath();
							sourceFlag = true;
						}
						delDownloadInfo.add(downloadInfo);
					}
				}
				// Records are removed after the scan because the loop walks the DAO by index with
				// a count taken in advance.
				for (DownloadInfo downloadInfo : delDownloadInfo) {
					downloadManager.remove(downloadInfo);
				}

				if(TextUtils.isEmpty(sourcePath)) {
					sourcePath = AppConfig.getInstance().getConfig().getSavePath()
							+ CryptoUtils.encryptDirName("bookDown") + File.separator
							+ CryptoUtils.encryptDirName(tempBookID);
				}

				boolean isSuccced = FileUtil.deleteAllfile(new File(sourcePath));
				// The folder is deleted even when no base-book record matched, but that case
				// reports 9007. Code 9011 means a base record was found but FileUtil returned
				// false.
				if (!sourceFlag) {
					if (listener != null) {
						listener.onError(9007, "文件不存在");
					}
				} else {
					if (listener != null) {
						if (isSuccced) {
							listener.onSuccess();
						} else {
							listener.onError(9011, "文件删除失败");
						}
					}
				}
			}
		} catch (com.lidroid.xutils.exception.DbException e1) {
			if (listener != null) {
				listener.onError(9011, "文件删除失败：" + e1.getMessage());
			}
		}
	}

	/**
	 * 删除一个模块
	 */
	public void deleteModule(String bookID, String moduleName) {
		try {
			String tempBookID = bookID.substring(0, bookID.length() - 2);
			int count = downloadManager.size();
			ArrayList<DownloadInfo> delDownloadInfo = new ArrayList<DownloadInfo>();
			boolean sourceFlag = false;
			String sourcePath = "";
			for (int i = 0; i < count; i++) {
				DownloadInfo downloadInfo = downloadManager.get(i);
				// The match text ends in '#', so it matches the module under any file type. When
				// several records match, the last one's save path plus the encrypted module name
				// is used.
				if (downloadInfo.getFileName().contains(tempBookID + "%" + moduleName + "#")) {
					sourcePath = downloadInfo.getFileSavePath() + CryptoUtils.encryptFileName(moduleName);
					sourceFlag = true;
					delDownloadInfo.add(downloadInfo);
				}
			}
			for (DownloadInfo downloadInfo : delDownloadInfo) {
				downloadManager.remove(downloadInfo);
			}

			if(TextUtils.isEmpty(sourcePath)){
				sourcePath = AppConfig.getInstance().getConfig().getSavePath()
						+ CryptoUtils.encryptDirName("bookDown") + File.separator
						+ CryptoUtils.encryptDirName(tempBookID) + File.separator
						+ CryptoUtils.encryptFileName(moduleName);

			}

			boolean isSuccced = FileUtil.deleteAllfile(new File(sourcePath));
			if (!sourceFlag) {
				if (listener != null) {
					listener.onError(9007, "文件不存在");
				}
			} else {
				if (listener != null) {
					if (isSuccced) {
						listener.onSuccess();
					} else {
						listener.onError(9011, "文件删除失败");
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 清除课程缓存文件（只有用户信息验证通过，才能执行本方法）
	 */
	public void deleteCachedBook(final String bookID) {
		try {
			// A user must be logged in. An empty user ID reports 9011 without touching any files.
			String userId = UserSession.getUser().getUserID();
			if (TextUtils.isEmpty(userId)) {
				if (listener != null) {
					listener.onError(9011, "文件删除失败：未登录");
				}
			} else {
				String tempBookID = bookID.substring(0, bookID.length() - 2);
				//在本地影射表中查找
				DownloadInfo downInfo = dbManager.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(DownloadInfo.class)
						.where("bookId", "=", tempBookID)
						.and("userId", "=", userId)
						.and("value", "=", AppConfig.getInstance().getAppId()));

				// When no row matches, nothing is deleted and neither callback fires.
				if(downInfo != null){
					//影射表记录存在，对应删除缓存文件信息
					String appPath = new File(downInfo.getFileSavePath()).getParentFile()
							.getParentFile().toString() + File.separator;
					String cachePath = appPath + "data_cache" + File.separator
							+ userId + File.separator + tempBookID;
					FileUtil.removeAllFile(cachePath);

					if(listener != null) {
						listener.onSuccess();
					}
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onError(9011, "文件删除失败：" + e.getMessage());
			}
		}
	}

	/**
	 * 删除下载中的文件
	 */
	public void deleteDownloadedFile(String bookID, String moduleName) {
		String tempBookID = bookID.substring(0, bookID.length() - 2);
		// The lookup key is trimmedID%module with no file-type suffix. On success no listener
		// callback is made; only a missing record (9007) or a DbException (9011) is reported.
		DownloadInfo downloadInfo = downloadManager.find(tempBookID + "%" + moduleName);
		try {
			if (downloadInfo != null) {
				String filePath = downloadInfo.getFileSavePath();
				File file = new File(filePath);
				FileUtil.deleteAllfile(file);
				downloadManager.remove(downloadInfo);
			} else {
				if (listener != null) {
					listener.onError(9007, "文件不存在");
				}
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			if (listener != null) {
				listener.onError(9011, "文件删除失败：" + e.getMessage());
			}
		}
	}
}
