/*
 * Reports and manages the local state of downloaded books using DownloadInfo records in the xUtils
 * database. Each book record is keyed by a fileName of the form "<bookId minus its last two
 * characters>%<sessionId>#<book type value>", and its "value" column holds the app id, so every
 * query is scoped to the current session and app. getBookState and getAllBooks both reopen the
 * shared database handle and call DownloadService.getDownloadManager before they query. Deleting,
 * migrating and syncing book info are handed to the auth, migration and system services.
 */
package com.galveren.flippedjxb.sdk.book;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Listener.SynDownloadListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.auth.DataMigrationTask;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.flippedjxb.utils.SDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookManager {

    /**
     * Reassigned by each query method right before use, so no method relies on an earlier call
     * having opened it.
     */
    private static DbUtils database;

    /**
     * Returns UNDOWNLOAD when no record matches or any step throws. Otherwise it returns the
     * stored state, except that UNZIPSUCCESS falls back to UNDOWNLOAD when the unzip folder is
     * gone or empty.
     */
    public static FileState getBookState(Context context, String bookId) {
        FileState fileState = FileState.UNDOWNLOAD;
        database = DbUtils.create(DBManager.getDaoConfig(context));
        try {
            // The return value is discarded; the call only runs before the query.
            DownloadService.getDownloadManager(context);
            // Example: bookId "ABC01" with session "s1" matches fileName "ABC%s1#" followed by
            // FileType.BOOK.value(). A bookId shorter than two characters makes substring throw,
            // and the catch below returns UNDOWNLOAD.
            DownloadInfo dbInfo = database.findFirst(Selector.from(DownloadInfo.class).where("fileName", "=", bookId.substring(0, bookId.length() - 2) + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value()).and("value", "=", AppConfig.getInstance().getAppId()));
            if (dbInfo != null) {
                fileState = FileState.valueOf(dbInfo.getFileState());
                if (fileState == FileState.UNZIPSUCCESS) {
                    //文件状态是解压成功时，判断下文件是否存在
                    File file = new File(dbInfo.getFileSavePath());
                    // Only an existing directory holding at least one entry counts as a usable
                    // unzipped book.
                    if (!(file.exists() && file.isDirectory() && file.listFiles().length > 0)) {
                        fileState = FileState.UNDOWNLOAD;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileState;
    }

    /**
     * No files are removed here. The book is marked as waiting for authorization and its
     * permission is checked online again, with no listener for the result.
     */
    public static void deleteDownload(Context context, String bookId) {
        BookAuthManager.markWaitAuth(context, bookId);
        BookAuthManager.checkPermissionOnline(context, bookId, (SystemListener) null);
    }


    /**
     * A failed permission check or a failure to start the task is reported through
     * listener.onError. With a null listener these errors are dropped. After execute, results come
     * only through the listener handed to the task.
     */
    public static void syncDownloadInfo(Context context, SynDownloadListener listener) {
        String errorMsg = SDKUtils.checkPermission(context);
        if (!TextUtils.isEmpty(errorMsg)) {
            if (listener != null) {
                listener.onError(errorMsg);
            }
        } else {
            try {
                DataMigrationTask myTask = new DataMigrationTask(context);
                myTask.setListener(listener);
                myTask.execute();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError("数据迁移异常：" + e.getMessage());
                }
            }
        }
    }

    /**
     * Collects ids of books whose records have fileState 8 for this app and whose fileName
     * contains the current session id. Each id is the fileName text before the first '%', so it
     * lacks the last two characters of the full bookId. The HashSet drops duplicates, so the list
     * order is unspecified. A DbException returns whatever was gathered before it, possibly an
     * empty list.
     */
    public static ArrayList<String> getAllBooks(Context context) {
        ArrayList<String> filesList = new ArrayList<>();
        Set<String> books = new HashSet<>();

        database = DbUtils.create(DBManager.getDaoConfig(context));
        try {
            DownloadService.getDownloadManager(context);
            List<DownloadInfo> downloadInfoList = database.findAll(Selector.from(DownloadInfo.class).where("fileState", "=", 8).and("value", "=", AppConfig.getInstance().getAppId()));
            for (DownloadInfo downloadInfo : downloadInfoList) {
                if (downloadInfo.getFileName().contains(AppConfig.getInstance().getSessionId())) {
                    books.add(downloadInfo.getFileName().split("%")[0]);
                }
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
        }
        filesList.addAll(books);
        return filesList;
    }

    /**
     * Passes a null listener, so the caller gets no result from the system data load.
     */
    public static void syncBookInfo(Context context, String bookId) {
        SystemService.getSystemManager(context).loadSystemData(bookId, (com.galveren.flippedjxb.sdk.Listener.SystemListener) null);
    }
}
