/*
 * Wraps one book or module download in a DownloadParameter built by the constructors, then
 * forwards pause, remove, download and delete calls to the BookDownloader and BookDeleter obtained
 * from the given Context. Download first checks the book ID, the permission message from SDKUtils,
 * the device code and network state, reporting failures through the listener with numeric codes.
 * Delete picks between a cached-book and a full-book removal by an int type, or removes one module
 * by explicit ID and name.
 */
package com.galveren.flippedjxb.sdk.data;

import android.content.Context;
import android.text.TextUtils;

import com.galveren.flippedjxb.sdk.Listener.DeleteSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.BookDeleter;
import com.galveren.flippedjxb.sdk.api.BookDownloader;
import com.galveren.flippedjxb.sdk.bean.DownloadParameter;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKUtils;

/**
 * Description: 作为统一下载类，实现对每本课文的下载、暂停、删除 <br/>
 * DownloadParameter 下载对象 <br/>
 */
@Deprecated
public class FlippedjxbFile {

    public final static int SPEECH = 1;// 删除点读包
    public final static int BOOK = 2;// 删除课文


    /**
     * Built once per object and handed to every downloader call, so the values set in the
     * constructors and in downloadFile reach pause and delete as well.
     */
    private DownloadParameter downloadParameter = new DownloadParameter();

    public FlippedjxbFile() {
    }

    /**
     * @param bookID      本书ID
     * @param moduleName  书目模块名称
     * @param type        书目模块文件类型
     * @param currVersion 文件版本
     */
    public FlippedjxbFile(String bookID, String moduleName, FileType type, String currVersion) {
        downloadParameter.setBookID(bookID);
        downloadParameter.setFileType(type);
        downloadParameter.setModuleName(moduleName);
        downloadParameter.setCurrVersion(currVersion);
    }

    /**
     * @param bookID bookID
     */
    public FlippedjxbFile(String bookID) {
        // Fills the module-name slot with the session ID from AppConfig, with FileType.BOOK and an
        // empty version.
        this(bookID, AppConfig.getInstance().getSessionId(), FileType.BOOK, "");
    }

    /**
     * @param bookID      bookID
     * @param moduleName  书目模块名称
     * @param type        书目模块文件类型
     */
    public FlippedjxbFile(String bookID, String moduleName, FileType type) {
        this(bookID, moduleName, type, "");
    }

    /**
     * 检测appId是否已初始化（异常只被创建，不会抛出）
     */
    private static void checkPerMission() {
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppId())) {
            new IllegalArgumentException("appID\u4e3a\u7a7a\uff0c\u8bf7\u5728Application\u4e2d\u5b8c\u6210\u521d\u59cb\u5316");
        }
    }

    /**
     * 暂停下载
     *
     * @param context
     */
    public void stopDownload(Context context) {
        stopDownload(context, null);
    }

    /**
     * 暂停下载
     */
    public void stopDownload(Context context, DownloadSingleFileListener downloadSingleFileListener) {
        // Passes the same parameter object used for download, so the downloader sees the same book
        // and module values for pause as for the download it started.
        BookDownloader.getInstance(context).pause(downloadParameter, downloadSingleFileListener);
    }

    /**
     * 删除下载任务
     *
     * @param context
     */
    public void removeDownload(Context context) {
        // Uses the stored parameter without permission or network checks.
        BookDownloader.getInstance(context).deleteDownload(downloadParameter);
    }


    /**
     * 下载课文
     *
     * @param context
     * @param isCompel 是否忽略本地文件直接下载
     */

    public void downloadFile(Context context, boolean isCompel) {
        downloadFile(context, isCompel, null);
    }


    /**
     * 单本课文下载
     *
     * @param context
     * @param isCompel                 是否忽略本地文件直接下载
     * @param downloadSingleFileListen 下载监听
     */
    public void downloadFile(Context context, boolean isCompel, DownloadSingleFileListener downloadSingleFileListen) {
        // Listener error codes used below are 101 for an empty book ID, 9012 for a permission
        // message, 9014 for a missing device code and 8008 for no network.
        checkPerMission();
        if (TextUtils.isEmpty(downloadParameter.getBookID()) && null != downloadSingleFileListen) {
            downloadSingleFileListen.onError(101, "\u4e66\u672cID\u4e3a\u7a7a");
            return;
        }
        String message = SDKUtils.checkPermission(context);
        if (!TextUtils.isEmpty(message)) {
            if (null != downloadSingleFileListen) {
                downloadSingleFileListen.onError(9012, message);
                return;
            }
        }

        // The 9014 error passes the permission message, which is empty at this point because a
        // non-empty one with a listener has already returned.
        if (TextUtils.isEmpty(AppConfig.getInstance().getDeviceCode())) {
            if (null != downloadSingleFileListen) {
                downloadSingleFileListen.onError(9014, message);
            }
            return;

        }


        BookDownloader mBookDownloader = BookDownloader.getInstance(context);
        // ===============================下载课文或者模块文件===============
        downloadParameter.setCompel(isCompel);
        // A network type of 0 from NetUtils counts as offline; any other value counts as
        // connected.
        boolean isNetOk = NetUtils.getNetWorkType(context) == 0 ? false : true;
        if (!isNetOk && null != downloadSingleFileListen) {
            downloadSingleFileListen.onError(8008, "\u8be5\u8bbe\u5907\u6ca1\u6709\u8054\u7f51\uff0c\u8bf7\u8054\u7f51");
        } else {
            mBookDownloader.download(downloadParameter, downloadSingleFileListen);
        }

    }


    /**
     * 删除课文
     *
     * @param context
     * @param type                   1删除点读包 2删除课文
     */
    public void deleteFile(Context context, int type) {
        deleteFile(context, type, null);
    }
    /**
     * 单本课文删除
     *  @param context
     * @param type                   1删除点读包 2删除课文
     * @param deleteSingleFileLFop
     */
    public void deleteFile(Context context, int type, DeleteSingleFileListener deleteSingleFileLFop) {
        BookDeleter mBookDeleter = BookDeleter.getInstance(context);
        // Set on the deleter before the permission check, so the listener is in place for both the
        // 9012 error and the deletion result.
        mBookDeleter.setListener(deleteSingleFileLFop);
        String message = SDKUtils.checkPermission(context);
        if (!TextUtils.isEmpty(message)) {
            if (null != deleteSingleFileLFop) {
                deleteSingleFileLFop.onError(9012, message);
                return;
            }
        }
        // Only SPEECH (1) takes the cached-book path; 2 and every other value call deleteBook.
        if (type == SPEECH) {
            mBookDeleter.deleteCachedBook(downloadParameter.getBookID());
        } else {
            mBookDeleter.deleteBook(downloadParameter.getBookID());// 根据课文ID删除课文
        }
    }

    /**
     * 单本课文模块删除
     *
     * @param context
     * @param bookID
     * @param moduleName
     * @param deleteSingleFileLFop
     */
    public void deleteFile(Context context, String bookID, String moduleName,
                           DeleteSingleFileListener deleteSingleFileLFop) {
        // Uses the given bookID and moduleName instead of the stored parameter and does no
        // permission check before deleting.
        BookDeleter mBookDeleter = BookDeleter.getInstance(context);
        mBookDeleter.setListener(deleteSingleFileLFop);
        mBookDeleter.deleteModule(bookID, moduleName);// 根据课文模块ID删除模块
    }

}
