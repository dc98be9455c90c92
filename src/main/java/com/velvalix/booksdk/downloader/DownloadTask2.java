/*
 * Downloads one file for a DownloadInfo on an AsyncTask, writing into a sibling file with a .tmp
 * suffix and resuming from that file's length through an HTTP Range header. When the stream ends
 * without cancellation, the temp file replaces the target, which is then unzipped into its own
 * directory. Progress, speed and a numeric state live on the shared DownloadInfo, and each change
 * is posted as a DownloadEvent on the default EventBus. The state is 1 before start and 2 while
 * working, 3 once the file is in place, then 4 on success, 5 on failure or 0 on cancellation. A
 * successful result is also passed to DownloadManager.addTask.
 */
package com.velvalix.booksdk.downloader;

import android.os.AsyncTask;

import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.event.DownloadEvent;
import com.velvalix.booksdk.tool.Logger;
import com.velvalix.booksdk.tool.RJUtils;
import com.velvalix.common.data.report.DataReporter;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

public class DownloadTask2 extends AsyncTask<Void, Float, Boolean> {

    boolean cancelRequested;

    DownloadInfo downloadInfo;

    File targetFile;
    File tempFile;

    public DownloadTask2(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    protected void onPreExecute() {
        downloadInfo.state = 1;
        EventBus.getDefault().post(new DownloadEvent(downloadInfo));
    }

    protected Boolean doInBackground(Void... params) {
        downloadInfo.state = 2;
        targetFile = new File(downloadInfo.filePath);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // For a filePath ending in book.zip the partial data goes to book.zip.tmp, which is kept
        // between runs until a finished download renames it.
        tempFile = new File(targetFile.getAbsolutePath() + ".tmp");
        Request httpRequest;
        Response response;
        OkHttpClient okHttpClient = BookSdkManager.getInstance().getNewOkHttpClient();
        try {
            // Resume from the end of an existing temp file
            long startPoint = 0;
            if (tempFile.exists()) {
                startPoint = tempFile.length();
            }
            Logger.d("download: " + downloadInfo.url);
            // The Range header asks for bytes from startPoint onward, for example bytes=4000-
            // after 4000 bytes were saved; FORCE_NETWORK keeps the response cache from answering.
            httpRequest = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(RJUtils.encodeString(downloadInfo.url)).header("RANGE", "bytes=" + startPoint + "-").addHeader("Accept-Encoding", "deflate").addHeader("Accept", "*/*").build();
            response = okHttpClient.newCall(httpRequest).execute();
            if (response.isSuccessful()) {
                // A server that ignores the range answers 200 with the whole file: it is written from the start
                if (response.code() != 206) {
                    startPoint = 0;
                }
                int length;
                byte[] data = new byte[10240];

                // Example: 4000 bytes on disk and a 206 body of 6000 bytes give total 10000; after
                // a 200 answer startPoint is 0 and total is just the body length.
                downloadInfo.total = response.body().contentLength() + startPoint;
                InputStream input = response.body().byteStream();
                RandomAccessFile output = new RandomAccessFile(tempFile, "rw");
                output.seek(startPoint);
                long down = 0;
                downloadInfo.startTime = System.currentTimeMillis();
                while (!isCancelled() && (length = input.read(data)) > 0) {
                    output.write(data, 0, length);
                    down += length;
                    downloadInfo.current = startPoint + down;
                    // With current 2500 and total 10000 progress is 25; events go out only when
                    // this integer changes, and speed counts only bytes from this run over whole
                    // elapsed seconds.
                    int progress = (int) (100 * downloadInfo.current / downloadInfo.total);
                    if (progress >= 100) {
                        DataReporter.report("", downloadInfo.key);
                    }
                    if (downloadInfo.progress != progress) {
                        downloadInfo.progress = progress;
                        long duration = (System.currentTimeMillis() - downloadInfo.startTime) / 1000;
                        if (duration > 0) {
                            downloadInfo.speed = down / (float) duration;
                        }
                        EventBus.getDefault().post(new DownloadEvent(downloadInfo));
                    }
                }
                output.close();
                // On cancellation the rename is skipped, so the .tmp file stays for the next run
                // to resume from.
                deleteFile(targetFile);
                if (!isCancelled()) {
                    tempFile.renameTo(targetFile);
                }
                input.close();
                if (!isCancelled()) {
                    downloadInfo.state = 3;
                    EventBus.getDefault().post(new DownloadEvent(downloadInfo));
                    RJUtils.unzip(targetFile, targetFile.getParentFile(), true);
                    return true;
                }
            }
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            // Any exception deletes the target but keeps the .tmp file and returns false, which
            // handleResult turns into state 5 unless the task was cancelled.
            Logger.d("download:" + e.toString());
            deleteFile(targetFile);
            e.printStackTrace();
        }
        return false;
    }

    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * cancel(true) may interrupt the worker thread; AsyncTask then calls onCancelled rather than
     * onPostExecute, so handleCancel, not handleResult, sets the final state.
     */
    public void cancelDownload() {
        cancelRequested = true;
        cancel(true);
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        handleCancel(aBoolean);
    }

    protected void handleCancel(Boolean aBoolean) {
        if (cancelRequested) {
        }
        downloadInfo.state = 0;
        downloadInfo.task = null;
        EventBus.getDefault().post(new DownloadEvent(downloadInfo));
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    protected void handleResult(Boolean result) {
        if (result) {
            downloadInfo.state = 4;
            DownloadManager.getInstance().addTask(downloadInfo);
        } else {
            downloadInfo.state = 5;
        }
        downloadInfo.task = null;
        EventBus.getDefault().post(new DownloadEvent(downloadInfo));
    }
}
