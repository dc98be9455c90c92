package com.velvalix.booksdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.downloader.DownloadInfo;
import com.velvalix.booksdk.downloader.DownloadManager;
import com.velvalix.booksdk.downloader.DownloadTask2;
import com.velvalix.booksdk.tool.FileUtil;
import com.velvalix.booksdk.ui.NameEncoder;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The click-read SDK: where books and caches live, their downloads, and opening a book.
 * A downloaded book is bookDir/<bookid>/ with book.json, pages/ and audio/ (unpacked from
 * <bookid>.zip).
 */
public class BookSdkManager {
    private static BookSdkManager instance;
    private Context context;
    private BookSdkConfig config;

    public static synchronized BookSdkManager getInstance() {
        if (instance == null) {
            instance = new BookSdkManager();
        }
        return instance;
    }

    public void init(Context context, BookSdkConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    /**
     * Opens the click-read screen. experience: the reader shows only the free pages (no licence);
     * eval: scoring on; feedback: the feedback button; thumbnail: the page thumbnails.
     */
    public void openClick(Context context, Bundle extras, BookList.Item item, boolean experience, boolean eval,
                          boolean feedback, boolean thumbnail) {
        if (item != null && item.bookid != null) openedItems.put(item.bookid, item);
        Intent intent = new Intent();
        intent.setClassName(context, "com.velvalix.booksdk.ui.ClickReadActivity");
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("book", item);
        intent.putExtra("experience_mode", experience);
        intent.putExtra("eval", eval);
        intent.putExtra("show_feedback", feedback);
        intent.putExtra("show_thumbnail", thumbnail);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public OkHttpClient getNewOkHttpClient() {
        return com.velvalix.booksdk.net.NetUtils.getOkHttpBuilder(context).build();
    }

    public OkHttpClient getOkHttpClient() {
        if (config != null && config.okHttpClient != null) return config.okHttpClient;
        return com.velvalix.booksdk.net.NetUtils.getOkHttpClient(context);
    }

    File bookDir(String bookId) {
        File root = config != null && config.bookDir != null ? config.bookDir : new File(context.getFilesDir(), "RENJIAO");
        return new File(root, bookId);
    }

    /** The cached copy of a url. */
    public File getCacheFile(String url) {
        File root = config != null && config.cacheDir != null ? config.cacheDir : context.getCacheDir();
        root.mkdirs();
        return new File(root, NameEncoder.encode(String.valueOf(url)));
    }

    public File getBookJsonDownloadFile(String bookId) {
        return new File(bookDir(bookId), "book.json");
    }

    public File getBookPageDownloadFile(String bookId, String pageName) {
        return new File(new File(bookDir(bookId), "pages"), pageName);
    }

    public File getBookAudioDownloadFile(String bookId, String mp3Name, boolean hiq) {
        return new File(new File(bookDir(bookId), hiq ? "audio_hiq" : "audio"), mp3Name);
    }

    public File getBookPageThumbDir(String bookId) {
        return new File(bookDir(bookId), "thumbs");
    }

    public File getBookPageThumbFile(String bookId, String pageName) {
        return new File(getBookPageThumbDir(bookId), pageName);
    }

    /** 0: not downloaded, 1: downloading, 2: downloaded. */
    public int getBookState(String bookId) {
        DownloadInfo info = DownloadManager.getInstance().get(bookId);
        if (info != null && info.task != null) return 1;
        return getBookJsonDownloadFile(bookId).exists() ? 2 : 0;
    }

    public void startDownload(BookList.Item item) {
        DownloadInfo info = new DownloadInfo();
        info.key = item.bookid;
        info.url = item.downloadurl;
        info.filePath = new File(bookDir(item.bookid), item.bookid + ".zip").getAbsolutePath();
        DownloadTask2 task = new DownloadTask2(info);
        info.task = task;
        DownloadManager.getInstance().put(info);
        task.execute();
    }

    public void stopDownload(String bookId) {
        DownloadInfo info = DownloadManager.getInstance().get(bookId);
        if (info != null && info.task != null) info.task.cancelDownload();
    }

    public boolean deleteBook(String bookId) {
        stopDownload(bookId);
        DownloadManager.getInstance().remove(bookId);
        File dir = bookDir(bookId);
        return !dir.exists() || FileUtil.deleteDir(dir);
    }

    /** Removes a partly downloaded package. */
    public boolean deleteBookTmp(String bookId) {
        File tmp = new File(bookDir(bookId), bookId + ".zip.tmp");
        return !tmp.exists() || tmp.delete();
    }

    /** Books opened in this process, by id. */
    private final java.util.Map<String, BookList.Item> openedItems =
            new java.util.concurrent.ConcurrentHashMap<String, BookList.Item>();

    /** The list entry of a book opened through openClick, or null. */
    public BookList.Item getBookData(Context context, String bookId) {
        return bookId == null ? null : openedItems.get(bookId);
    }

    /**
     * Unpacks a downloaded book package (bookDir/<id>.zip) when its book.json is not there yet;
     * the package is deleted once unpacked.
     */
    public synchronized void checkUnzip(String bookId) {
        File dir = bookDir(bookId);
        File zip = new File(dir, bookId + ".zip");
        if (zip.exists() && !getBookJsonDownloadFile(bookId).exists()) {
            try {
                com.velvalix.booksdk.tool.RJUtils.unzip(zip, dir, true);
            } catch (java.io.IOException e) {
                com.velvalix.booksdk.tool.Logger.e("BookSdkManager", "unzip failed: " + zip, e);
            }
        }
    }
}
