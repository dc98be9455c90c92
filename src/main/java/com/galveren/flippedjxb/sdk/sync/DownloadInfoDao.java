/*
 * Tracks file downloads for the current app id in an in-memory list of DownloadInfo records
 * mirrored to a database through xUtils DbUtils. The constructor resets interrupted rows and loads
 * the list. startDownload reuses or creates a record and starts an HttpUtils download whose events
 * pass through DownloadCallbackSlot. The slot saves each FileState change before telling the
 * caller, and after a finished download or an HTTP 416 it runs an UnzipTask and records the
 * result. The list and dbHelper are shared by every method and by the inner class, and saveAll
 * ends by closing dbHelper.
 */
package com.galveren.flippedjxb.sdk.sync;

import android.content.Context;

import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.callback.TaggedDownloadCallback;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Listener.UnzipFileListener;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.auth.UnzipTask;
import com.galveren.flippedjxb.sdk.converter.FileStateConverter;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadInfoDao {
    private Context context;
    /**
     * Shared with DownloadCallbackSlot, which writes every download event through it.
     */
    private com.lidroid.xutils.DbUtils dbHelper;
    /**
     * After the constructor this is never null. findDownloadInfo searches it, and the add and
     * remove calls below keep it in step with the table.
     */
    private List<DownloadInfo> downloadInfos;

    public DownloadInfoDao(Context context) {
        // The converter is handed to ColumnConverterFactory before dbHelper exists, so FileState fields can be mapped
        // by the time the update and query below run.
        ColumnConverterFactory.registerColumnConverter(FileState.class, new FileStateConverter());
        this.context = context;
        dbHelper = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        // Both statements share one try, and a DbException from either is swallowed. If findAll
        // does not complete, downloadInfos stays null until the check below replaces it with an
        // empty list.
        try {
            // 初始化时重置当前用户未完成任务的状态
            dbHelper.execNonQuery("update downloadInfo set fileState=3 where (fileState=2 or fileState=7 or fileState=5) and value='"+ AppConfig.getInstance().getAppId().replace("'", "''")+"'");
            // 找到所有缓存的下载任务
            downloadInfos = dbHelper.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DownloadInfo.class).where("value", "=", AppConfig.getInstance().getAppId()));
        } catch (com.lidroid.xutils.exception.DbException e) {
        }

        if (downloadInfos==null){
            downloadInfos=new ArrayList<DownloadInfo>();
        }
    }

    /**
     * Linear scan that returns the first record whose file name equals fileName and whose value
     * equals the current app id, or null if none match. For example, two records named "a.zip"
     * with different values give only the one belonging to the current app id.
     */
    public DownloadInfo findDownloadInfo(String fileName){
        DownloadInfo downloadInfo=null;
        for (int i=0;i<downloadInfos.size();i++){
            if(downloadInfos.get(i).getFileName().equals(fileName) && downloadInfos.get(i).getValue().equals(AppConfig.getInstance().getAppId())){
                downloadInfo = downloadInfos.get(i);
                break;
            }
        }
        return downloadInfo;
    }

    public int getDownloadCount(){
        return downloadInfos.size();
    }

    /**
     * An index outside 0..getDownloadCount()-1 throws IndexOutOfBoundsException from the list.
     */
    public DownloadInfo getDownloadInfo(int index){
        return downloadInfos.get(index);
    }

    /**
     * Either restarts the cached record for fileName or creates one. In both cases the callback's
     * onWaiting fires after the download is handed to HttpUtils, and the record is then marked
     * WAITINGDOWNLOAD.
     */
    public void startDownload(String url, String fileName, String savePath,
                              boolean isResume, TaggedDownloadCallback callback) throws com.lidroid.xutils.exception.DbException {

        DownloadInfo downloadInfo=findDownloadInfo(fileName);
        HttpUtils httpUtils = new HttpUtils();
        if(downloadInfo!=null){
            // A record that already unzipped is reported as done with onSuccess(null) and no
            // network call, unless isResume is true, in which case it falls through and downloads
            // again.
            if(downloadInfo.getFileState()==FileState.UNZIPSUCCESS.value()){
                if(!isResume){
                    callback.onSuccess(null);
                    return;
                }
            }
            // While a file is downloaded but not yet unzipped, or is unzipping, a new request
            // fails at once with code 107 and the running work is left alone.
            if(downloadInfo.getFileState()==FileState.UNZIPLOADING.value() || downloadInfo.getFileState()== FileState.DOWNLOADSUCCESS.value()){
                callback.onFailure(new com.lidroid.xutils.exception.HttpException(107, "请等待解压完成！" ),"请等待解压完成！");
                return;
            }
            // Cancels the record's running handler and saves it before a new handler replaces it.
            // For an UNZIPSUCCESS record, pauseDownload does nothing.
            pauseDownload(downloadInfo);
            com.lidroid.xutils.http.HttpHandler<File> handler = null;

            // Names ending in "%META#book" and every other name both go through
            // httpUtils.download.
            if (fileName.endsWith("%META#book")) {
                // In xUtils the two booleans are autoResume=true and autoRename=false. An existing
                // partial file at savePath is continued with a range request, which is why
                // onFailure handles 416.
                handler = httpUtils.download(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, savePath, null, true, false, new DownloadCallbackSlot(downloadInfo, callback));
            } else {
                handler = httpUtils.download(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, savePath, null, true, false, new DownloadCallbackSlot(downloadInfo, callback));
            }
            callback.onWaiting();

            // The record came from the cached list, so it is written with update. New records
            // below use saveOrUpdate.
            downloadInfo.setHandler(handler);
            downloadInfo.setFileState(FileState.WAITINGDOWNLOAD.value());
            downloadInfo.setFileSavePath(savePath);
            dbHelper.update(downloadInfo, new String[0]);

        } else {
            // The file name and current app id set here are what findDownloadInfo matches on
            // later.
            downloadInfo = new DownloadInfo();
            downloadInfo.setFileName(fileName);
            downloadInfo.setValue(AppConfig.getInstance().getAppId());
            downloadInfo.setFileSavePath(savePath);

            com.lidroid.xutils.http.HttpHandler<File> handler = null;

            if(fileName.endsWith("%META#book")){

                handler = httpUtils.download(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, savePath, null, true, false, new DownloadCallbackSlot(downloadInfo, callback));
            }else{

                handler = httpUtils.download(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, savePath, null, true, false, new DownloadCallbackSlot(downloadInfo, callback));
            }
            callback.onWaiting();

            downloadInfo.setHandler(handler);
            downloadInfo.setFileState(FileState.WAITINGDOWNLOAD.value());

            // Added to the list before the save, so a DbException thrown by saveOrUpdate still
            // leaves the record findable in memory.
            downloadInfos.add(downloadInfo);
            dbHelper.saveOrUpdate(downloadInfo);
        }



    }

    /**
     * Makes sure placeholder PDF and TEXT module records exist for a book, each marked
     * UNZIPSUCCESS and pointing at the book's save path. For example, bookKey "B1" gives the names
     * "B1%MODULE 1 - Unit 1#" followed by FileType.PDF.value() or FileType.TEXT.value().
     */
    public void updateBook(String bookKey){
        try {
            // 查询是否缓存有老模块文件，没有则创建模块占位
            String pdfFileName = bookKey + "%MODULE 1 - Unit 1#" + FileType.PDF.value();

            DownloadInfo oldPdf=findDownloadInfo(pdfFileName);

            // If no BOOK record exists for bookKey and the session id, getFileSavePath throws
            // NullPointerException. The catch below swallows it, and no placeholders are made.
            String fileSavePath =  findDownloadInfo(bookKey + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value()).getFileSavePath();

            // Only an absent record is created, so repeated calls add nothing new.
            if (oldPdf == null) {

                DownloadInfo downloadInfo = new DownloadInfo();
                // Length and progress are both 100, so the placeholder reads as fully downloaded.
                downloadInfo.setFileLength(100);
                downloadInfo.setProgress(100);
                downloadInfo.setFileName(pdfFileName);
                downloadInfo.setValue(AppConfig.getInstance().getAppId());
                downloadInfo.setFileSavePath(fileSavePath);
                downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());

                downloadInfos.add(downloadInfo);
                dbHelper.saveOrUpdate(downloadInfo);
            }
            // 创建TXT Module
            String txtFileName = bookKey + "%MODULE 1 - Unit 1#" + FileType.TEXT.value();
            // The variable is reused for the TEXT lookup, and the same absent-only rule applies.
            oldPdf=findDownloadInfo(txtFileName);
            if (oldPdf == null) {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setFileLength(100);
                downloadInfo.setProgress(100);
                downloadInfo.setFileName(txtFileName);
                downloadInfo.setValue(AppConfig.getInstance().getAppId());
                downloadInfo.setFileSavePath(fileSavePath);
                downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());

                downloadInfos.add(downloadInfo);
                dbHelper.saveOrUpdate(downloadInfo);
            }
        }catch (Exception e){

        }
    }

    /**
     * Cancels any live handler, then drops the record from both the list and the table, so the
     * next startDownload for that name builds a new record.
     */
    public void removeDownload(DownloadInfo downloadInfo) throws com.lidroid.xutils.exception.DbException {
        com.lidroid.xutils.http.HttpHandler<File> handler = downloadInfo.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        downloadInfos.remove(downloadInfo);
        dbHelper.delete(downloadInfo);
    }

    /**
     * Entries already in UNZIPSUCCESS are left untouched. For every other entry, its handler is
     * cancelled and the entry is passed to dbHelper.
     */
    public void pauseDownload(DownloadInfo downloadInfo) throws com.lidroid.xutils.exception.DbException {

        if(downloadInfo.getFileState()!=FileState.UNZIPSUCCESS.value()){
            com.lidroid.xutils.http.HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null && !handler.isCancelled()) {
                handler.cancel();
            }

            // FileState is not changed here; the record is stored with whatever fields it holds
            // now.
            dbHelper.saveOrUpdate(downloadInfo);
        }
    }

    /**
     * pauseDownload does not add to or remove from downloadInfos, so iterating it directly is
     * allowed.
     */
    public void pauseAll() throws com.lidroid.xutils.exception.DbException {
        for (DownloadInfo downloadInfo : downloadInfos) {
            pauseDownload(downloadInfo);
        }
    }

    /**
     * Writes every cached record and then closes dbHelper, so it suits the end of this object's
     * use.
     */
    public void saveAll() throws com.lidroid.xutils.exception.DbException {
        for (DownloadInfo downloadInfo : downloadInfos) {
            com.lidroid.xutils.http.HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
            }
        }
        dbHelper.saveOrUpdateAll(downloadInfos);
        dbHelper.close();
    }
    /**
     * Unlike saveAll, a DbException here is only printed and dbHelper stays open.
     */
    public void saveDownloadInfos(ArrayList<DownloadInfo> infos){
        try {
            dbHelper.saveOrUpdateAll(infos);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps the caller's callback. Each event first sets info's FileState and passes info to
     * dbHelper, then forwards to the callback, so the state is already updated when the caller
     * hears. Exceptions from dbHelper are caught and do not stop the forwarding.
     */
    // The names the download callers use.

    public DownloadInfo find(String fileName) { return findDownloadInfo(fileName); }

    public DownloadInfo findByFileName(String fileName) { return findDownloadInfo(fileName); }

    public int size() { return getDownloadCount(); }

    public DownloadInfo get(int index) { return getDownloadInfo(index); }

    public void download(String url, String fileName, String savePath, boolean isResume, TaggedDownloadCallback callback) throws com.lidroid.xutils.exception.DbException {
        startDownload(url, fileName, savePath, isResume, callback);
    }

    public void remove(DownloadInfo downloadInfo) throws com.lidroid.xutils.exception.DbException { removeDownload(downloadInfo); }

    /**
     * Maps to pauseDownload, so the record is kept, unlike remove.
     */
    public void cancel(DownloadInfo downloadInfo) throws com.lidroid.xutils.exception.DbException { pauseDownload(downloadInfo); }

    public void stopAllDownload() throws com.lidroid.xutils.exception.DbException { pauseAll(); }

    public void stopAllDownloads() throws com.lidroid.xutils.exception.DbException { pauseAll(); }

    /**
     * Goes through saveAll, so dbHelper is closed afterwards.
     */
    public void saveDownloadState() throws com.lidroid.xutils.exception.DbException { saveAll(); }

    /**
     * Copies into a new ArrayList because saveDownloadInfos takes that type; errors are only
     * printed.
     */
    public void saveAll(List<DownloadInfo> infos) { saveDownloadInfos(new ArrayList<>(infos)); }

    /**
     * Non-static, so its handlers use the enclosing dbHelper and removeDownload. The private
     * constructor means only DownloadInfoDao creates it.
     */
    public class DownloadCallbackSlot extends RequestCallBack<File> {

        private DownloadInfo info;
        /**
         * setCallback can replace this or set it to null. The download-event methods below check
         * for null before forwarding.
         */
        private RequestCallBack<File> callback;

        private DownloadCallbackSlot(DownloadInfo downloadInfo, RequestCallBack<File> callback) {
            this.callback = callback;
            this.info = downloadInfo;
        }

        public void setCallback(RequestCallBack<File> callback) {
            this.callback = callback;
        }

        @Override
        public Object getUserTag() {
            // The user tag lives on the wrapped callback: with no callback, reading gives null and
            // setting is dropped.
            return callback == null ? null : callback.getUserTag();
        }

        @Override
        public void setUserTag(Object userTag) {
            if (callback != null) callback.setUserTag(userTag);
        }

        @Override
        public void onStart() {
            com.lidroid.xutils.http.HttpHandler<File> handler = info.getHandler();
            if (handler != null) {
            }
            info.setFileState(FileState.STARTEDDOWNLOAD.value());
            try {
                dbHelper.saveOrUpdate(info);
            } catch (com.lidroid.xutils.exception.DbException e) {
                com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
            }
            if (callback != null) callback.onStart();
        }

        @Override
        public void onCancelled() {
            com.lidroid.xutils.http.HttpHandler<File> handler = info.getHandler();
            if (handler != null) {
            }
            info.setFileState(FileState.PAUSEDOWNLOAD.value());
            try {
                dbHelper.saveOrUpdate(info);
            } catch (com.lidroid.xutils.exception.DbException e) {
                com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
            }
            if (callback != null) callback.onCancelled();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            com.lidroid.xutils.http.HttpHandler<File> handler = info.getHandler();
            if (handler != null) {
            }
            info.setFileState(FileState.DOWNLOADLOADING.value());
            // total and current are stored as fileLength and progress. For example, total 2000 and
            // current 500 leave a record a reader sees at 25%, and each progress event costs one
            // database write.
            info.setFileLength(total);
            info.setProgress(current);
            try {
                dbHelper.saveOrUpdate(info);
            } catch (com.lidroid.xutils.exception.DbException e) {
                com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
            }
            if (callback != null) callback.onLoading(total, current, isUploading);
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
            com.lidroid.xutils.http.HttpHandler<File> handler = info.getHandler();
            if (handler != null) {
            }

            // Saved before the unzip starts, so startDownload turns away new requests for this
            // file with 107 until the unzip ends.
            info.setFileState(FileState.DOWNLOADSUCCESS.value());
            try {
                dbHelper.saveOrUpdate(info);
            } catch (com.lidroid.xutils.exception.DbException e) {
                com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
            }
            // The caller hears onSuccess twice: first with this responseInfo for the download,
            // then with null once the unzip succeeds.
            if (callback != null) callback.onSuccess(responseInfo);
            UnzipTask task = new UnzipTask();
            task.setListener(new UnzipFileListener() {
                @Override
                public void onProgress() {
                    info.setFileState(FileState.UNZIPLOADING.value());
                    // onLoading(-1,-1,false) marks unzip progress, which has no byte counts.
                    callback.onLoading(-1,-1,false);
                    try {
                        dbHelper.saveOrUpdate(info);
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String savePath) {
                    try {
                        // The save path is replaced by the path the unzip reports, which
                        // updateBook later reads for placeholders.
                        info.setFileSavePath(savePath);
                        info.setFileState(FileState.UNZIPSUCCESS.value());
                        dbHelper.saveOrUpdate(info);
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }

                    if(callback!=null){
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    try {
                        // A failed unzip deletes the record, so a retry starts from a fresh
                        // record, and the caller gets code 204.
                        removeDownload(info);
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }

                    if(callback!=null){
                        callback.onFailure(new com.lidroid.xutils.exception.HttpException(204, "decompression failed" ),"decompression failed");
                    }
                }
            });
            // Unzips the file just downloaded, using its path and name from the response.
            task.execute(responseInfo.result.getPath(),responseInfo.result.getName());
        }

        @Override
        public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
            // 服务器返回416时直接解压已有文件
            if(416 ==error.getExceptionCode()){
                // No response exists here, so the stored save path and record name are handed to
                // the UnzipTask.
                String zipFileName=info.getFileName();
                String savePath=info.getFileSavePath();
                UnzipTask task = new UnzipTask();
                task.setListener(new UnzipFileListener() {
                    @Override
                    public void onProgress() {
                        info.setFileState(FileState.UNZIPLOADING.value());
                        callback.onLoading(-1,-1,false);
                        try {
                            dbHelper.saveOrUpdate(info);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String savePath ) {
                        try {
                            info.setFileState(FileState.UNZIPSUCCESS.value());
                            info.setFileSavePath(savePath);
                            dbHelper.saveOrUpdate(info);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }

                        if(callback!=null){
                            callback.onSuccess(null);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        try {
                            removeDownload(info);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }
                        // Also code 204, with a message suggesting a fresh download, since the
                        // record has been removed.
                        callback.onFailure(new com.lidroid.xutils.exception.HttpException(204, "Maybe you need to download it again."),"Maybe you need to download it again.");
                    }
                });

                task.execute(savePath,zipFileName);

            }else{
                com.lidroid.xutils.http.HttpHandler<File> handler = info.getHandler();
                if (handler != null) {
                }

                // Any other failure keeps the record as DOWNLOADERROR, so a later startDownload
                // reuses it and, with autoResume, continues the partial file.
                info.setFileState(FileState.DOWNLOADERROR.value());
                try {
                    dbHelper.saveOrUpdate(info);
                } catch (com.lidroid.xutils.exception.DbException e) {
                    com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
                }

                if (callback != null) callback.onFailure(error, msg);
            }

        }
    }
}
