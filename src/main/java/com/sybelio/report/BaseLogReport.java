/*
 * Uploads log files one at a time through a ReportCallback and advances through the pending list
 * as each upload reports back. send starts a worker thread that waits for network, reads the head
 * file and hands its text to the callback, passing this object as the ApiListener. onApiCompleted
 * deletes that file and onApiError keeps it; both drop the head of the list and call send again.
 * The reporting flag, logPaths, logPath and retryIndex are shared between the calling thread and
 * the worker.
 */
package com.sybelio.report;

import android.content.Context;
import android.os.Environment;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BaseLogReport implements ApiListener {

    /**
     * Base wait of 60000 ms; the table below doubles it to give 60000, 120000, 240000 and 480000
     * ms.
     */
    private static final int INITIAL_RETRY_DELAY = 60 * 1000;
    private static final int[] RETRY_DELAYS = new int[]{
            1 * INITIAL_RETRY_DELAY,
            2 * INITIAL_RETRY_DELAY,
            4 * INITIAL_RETRY_DELAY,
            8 * INITIAL_RETRY_DELAY};
    private int retryIndex = 0;

    private Logger2 logger = new Logger2("StatReportBase");
    private Context context = null;
    private ReportCallback callback = null;
    private boolean reporting = false;    // 正在上报日志中
    /**
     * Path of the log most recently handed to the callback; onApiCompleted deletes the file at
     * this path.
     */
    private String logPath = "";
    /**
     * Pending log files in order, with index 0 being the file currently being reported.
     */
    private List<String> logPaths;


    /**
     * getExternalStorageDirectory() is joined to path by string concatenation, so path needs a
     * leading separator: "/logs" gives "<root>/logs", while "logs" gives "<root>logs". The list is
     * built here and rebuilt only by setup.
     */
    public BaseLogReport(Context ctx, String path, String suffix, ReportCallback callback) {
        this.context = ctx;
        this.callback = callback;
        logPaths = FileUtil2.listFilePaths(Environment.getExternalStorageDirectory() + path, suffix);
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the pending list, so calling it while a report is running changes which file index
     * 0 refers to.
     */
    public void setup(String path, String suffix) {
        logPaths = FileUtil2.listFilePaths(Environment.getExternalStorageDirectory() + path, suffix);
    }

    public void send() {
        // Works as an if: the body always ends in break, so each call starts at most one worker
        // thread, and only when a context and a callback are set.
        while (!reporting && context != null && callback != null) {
            new Thread() {
                @Override
                public void run() {
                    while (true) {
                        if (NetworkUtils.isNetworkConnected(context)) {
                            // A live connection restarts the backoff, so the next offline spell
                            // begins again at 60000 ms.
                            retryIndex = 0;
                            if (logPaths != null && logPaths.size() > 0) { // 有日志，开始上报
                                String content;
                                logPath = logPaths.get(0);
                                Logger2.debug("ReportLogPath", "log_path:" + logPath);
                                content = FileUtil2.readFile(logPath);
                                if (StringUtils.isEmpty(content)) { // 日志内容为空，跳过
                                    try {
                                        // The path leaves the list before the delete is attempted,
                                        // so even when deletion throws, the next pass moves on to
                                        // the following file instead of rereading this one.
                                        logPaths.remove(0);
                                        FileUtil2.deleteFile(new File(logPath));
                                        continue;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        continue;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onReportReady(BaseLogReport.this, content);
                                    }
                                    logger.debug(BaseLogReport.this.getClass() + " : path = " + logPath);
                                    reporting = true;
                                }
                            } else {
                                logger.debug(BaseLogReport.this.getClass() + " : no logs to report");
                                reporting = false;
                            }
                            // Runs after either branch, so once per pass the callback also
                            // receives a null listener with empty content, including directly
                            // after a real report.
                            if (null != callback) {
                                callback.onReportReady(null, "");
                            }
                            break;
                        } else { // 当前无网络连接，等待重连
                            try {
                                // Marked as reporting while offline so that send calls made during
                                // the wait do not start a second worker.
                                reporting = true;
                                int delay = nextRetryDelay();
                                logger.debug(BaseLogReport.this.getClass() + " : delay " + delay + "ms");
                                // An interrupt only cuts this wait short; the loop checks the
                                // network again and keeps going.
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
            break;    // 仅在当前状态为reporting=false时才会启动上报，否则直接跳出
        }
    }

    /**
     * Returns the delay at retryIndex and advances the index modulo 4, so successive offline waits
     * are 60000, 120000, 240000 and 480000 ms, after which they wrap back to 60000.
     */
    private int nextRetryDelay() {
        if (retryIndex < 0 || retryIndex > RETRY_DELAYS.length)
            retryIndex = 0;
        int delay = RETRY_DELAYS[retryIndex];
        retryIndex = (retryIndex + 1) % RETRY_DELAYS.length;
        return delay;
    }

    /**
     * Hook that subclasses override to reshape a log's text; the base version returns it
     * unchanged.
     */
    protected String formatContent(String content) {// 用于修改上传数据的格式
        return content;
    }

    @Override
    public void onApiCompleted(ApiResponse response) {
        logger.debug("onApiCompleted : " + this.getClass());
        try {
            // Deletes only after the upload succeeds; on error the file stays on disk, so a later
            // setup or a new instance lists it again.
            FileUtil2.deleteFile(new File(logPath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        removeSentLog();
    }


    @Override
    public void onApiError(int errorCode) {
        logger.debug("onApiError : " + errorCode);

        removeSentLog();
    }

    // 删除已上报日志，并尝试上报下一个
    private void removeSentLog() {
        // With an empty list nothing happens: reporting keeps its current value and send is not
        // called.
        if (logPaths != null && !logPaths.isEmpty()) {
            logPaths.remove(0);
            reporting = false;
            send();
        }
    }

}
