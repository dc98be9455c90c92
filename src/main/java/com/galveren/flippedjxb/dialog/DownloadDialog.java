/*
 * Shows a modal dialog that works out which resource types a book needs, then downloads and
 * unpacks them one after another. onCreate fills needToDownload in one of two ways: straight from
 * bookSN, or from the module map that BookAuthManager.fetchUseModules passes to onUseModuleString.
 * startDownload always takes the head of needToDownload, and onUnzipSuccess removes that head and
 * starts the next one, so the list works as a queue shared by all the callbacks. The stop button's
 * label decides whether a tap pauses or resumes. The remove button stops the transfer and asks
 * before deleting partial data.
 */
package com.galveren.flippedjxb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * 下载弹窗
 */
public class DownloadDialog extends Dialog implements
        android.view.View.OnClickListener,
        com.galveren.flippedjxb.sdk.Listener.UseModuleListener {
    /**
     * Context used for string lookups, the download calls and the nested alert dialogs.
     */
    private Context context;
    private ProgressBar progressBar;
    private Button buttonStop, buttonCancle;
    private TextView downloadLable, downloadState, downloadSpeed, downloadClose;
    private OnDownloadListener listener;
    /**
     * Formats megabyte values with exactly two decimals, e.g. 1572864 bytes becomes 1.50.
     */
    private DecimalFormat df2 = new DecimalFormat("###0.00");
    private String moduleName, bookSN;
    private String dialogTitle = "";
    /**
     * The file currently being downloaded. It stays null until startDownload first runs, and
     * onClick uses that null to choose between resuming and starting over.
     */
    private FlippedjxbFile flippedjxbFile;
    private boolean isNetWorkInvalid;
    /**
     * Queue of resource type strings still to fetch; the element at index 0 is always the one in
     * progress.
     */
    private ArrayList<String> needToDownload = new ArrayList<String>();
    /**
     * Type strings from the last module map received; onClick treats null or empty as the module
     * list never having arrived.
     */
    private String[] fileType;
    /**
     * Number of types queued when the module map arrived. It stays 0 on the path without a module
     * name, so the label then shows no counter.
     */
    private int total;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * When no module name is set, this value must be non-null before the dialog is shown, because
     * onCreate calls equals on it.
     */
    public void setBookID(String bookSN) {
        this.bookSN = bookSN;
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Appended to the label in onCreate and onDownloadStart, so it must be set before the dialog
     * is shown.
     */
    public void setDialogTitle(String title) {
        this.dialogTitle = title;
    }

    public DownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ienglish_dialog_download);
        progressBar = (ProgressBar) this.findViewById(R.id.download_pb);
        buttonStop = (Button) this.findViewById(R.id.download_stop_btn);
        buttonCancle = (Button) this.findViewById(R.id.download_remove_btn);
        downloadLable = (TextView) this.findViewById(R.id.download_label);
        downloadState = (TextView) this.findViewById(R.id.download_state);
        downloadSpeed = (TextView) this.findViewById(R.id.download_speed);
        downloadClose = (TextView) this.findViewById(R.id.download_close);
        downloadLable.setText(context.getString(R.string.dialog_download_toast) + dialogTitle);

        downloadState.setText("资源链接中...");
        isNetWorkInvalid = true;
        Logger.getLogger("[下载弹框]").debug("moduleName:" + moduleName
                        + "   bookID:" + bookSN);
        // With no module name, the session id becomes the module name. A single type is chosen by
        // matching bookSN against the grammar and dictionary values, falling back to the book
        // type, and the download starts without a module lookup.
        if (TextUtils.isEmpty(moduleName)) {//没有传入moduleName
            moduleName = AppConfig.getInstance().getSessionId();
            if (bookSN.equals(FileType.GRAMMERS.value())) {
                needToDownload.add(FileType.GRAMMERS.value());
            } else if (bookSN.equals(FileType.DICT.value())) {
                needToDownload.add(FileType.DICT.value());
            } else {
                needToDownload.add(FileType.BOOK.value());
            }
            startDownload();
        } else {
            // The module lookup runs directly when the user has no third-party id or already has a
            // user id. Only a third-party user without a user id gets the token check first.
            if (TextUtils.isEmpty(UserSession.getUser().getThirdID())
                    || !TextUtils.isEmpty(UserSession.getUser().getUserID())) {
                BookAuthManager.fetchUseModules(context, bookSN, DownloadDialog.this);
            } else {
                // 第三方用户尚无userID时先校验token
                SystemService.getSystemManager(context).checkUserToken(UserSession.getUser().getToken(),
                        new UserListener() {

                            @Override
                            public void onMessage(int code, String des) {
                                // Only code 8003 continues to the module lookup; any other code
                                // just shows its description, and nothing else starts.
                                if (code == 8003) {
                                    BookAuthManager.fetchUseModules(context,
                                            bookSN,
                                            DownloadDialog.this);
                                } else {
                                    downloadState.setText(des);
                                }
                            }
                        });
            }
        }

        // Click handlers are wired only after the download or lookup has been started above.
        buttonCancle.setOnClickListener(this);
        buttonStop.setOnClickListener(this);
        downloadClose.setOnClickListener(this);
    }

    /**
     * Builds a file for the head of the queue and starts it; needToDownload must not be empty, or
     * get(0) throws. Each call replaces flippedjxbFile, so pause and remove act on the item in
     * progress.
     */
    private void startDownload() {
        flippedjxbFile = new FlippedjxbFile(bookSN, moduleName,
                FileType.stringToFileType(needToDownload.get(0)));
        flippedjxbFile.downloadFile(context, true,
                new DownloadSingleFileListener() {
                    @Override
                    public void onUnzipProgress() {
                        downloadState
                                .setText(context.getString(R.string.loading_decompression));
                    }

                    @Override
                    public void onUnzipSuccess() {
                        super.onUnzipSuccess();
                        // The head is the item just unpacked. Removing it before the empty check
                        // ends the run on the last item, e.g. with three queued the third success
                        // dismisses the dialog and calls onSuccess.
                        if (!needToDownload.isEmpty()) {
                            needToDownload.remove(0);
                        }
                        if (needToDownload.isEmpty()) {
                            DownloadDialog.this.dismiss();
                            FlippedjxbUtils.showToast(context, context.getString(R.string.success_decompression), Toast.LENGTH_SHORT);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            startDownload();
                        }
                        // onDownloadSuccess locked both buttons; they are unlocked here both when
                        // the next item starts and when the dialog has closed.
                        buttonStop.setClickable(true);
                        buttonCancle.setClickable(true);
                    }

                    @Override
                    public void onUnzipStart() {
                        super.onUnzipStart();
                        downloadState
                                .setText(context.getString(R.string.waite_decompression));
                        downloadSpeed.setText("0k/s");
                    }

                    @Override
                    public void onPause() {
                        downloadSpeed.setText("0k/s");
                        buttonStop.setText(context.getString(R.string.continued));
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Every error sets the resume label, so the next tap on the stop button
                        // takes the resume branch in onClick.
                        buttonStop.setText(context.getString(R.string.continued));
                        switch (errCode) {
                            case 203:
                                downloadState.setText(context.getString(R.string.error_download)
                                        + ":" + errMsg);
                                break;
                            // Only this case unlocks both buttons, and it overrides the label with
                            // retry. Because that text is not the resume label, the next tap takes
                            // the other branch in onClick, which stops the file and sets the
                            // resume label.
                            case 204:
                                downloadState
                                        .setText(context.getString(R.string.error_decompression));
                                buttonStop.setClickable(true);
                                buttonCancle.setClickable(true);
                                buttonStop.setText(context.getString(R.string.retry));
                                break;
                            case 9001:
                                downloadState.setText(context.getString(R.string.timeout));
                                break;
                            case 9005:
                                downloadState.setText(context.getString(R.string.unauthorized));
                                break;
                            case 107:
                                downloadState.setText(context.getString(R.string.wait_decompression));
                                break;
                            case 303:
                                downloadState.setText(context.getString(R.string.device_limit));
                                break;
                            case 9004:
                                downloadState.setText(context.getString(R.string.device_local_time));
                                break;
                            case 206:
                                downloadState.setText(context.getString(R.string.service_busy));
                                break;
                            // Any code not listed shows the message passed with it.
                            default:
                                downloadState.setText(errMsg);
                                break;
                        }
                    }

                    @Override
                    public void onDownloadSuccess() {
                        downloadState.setText(context.getString(R.string.success_download));
                        // Both buttons stay locked from download success until unzip success, so
                        // pause and remove cannot be used during unpacking.
                        buttonStop.setClickable(false);
                        buttonCancle.setClickable(false);
                    }

                    @Override
                    public void onDownloadStart() {
                        super.onDownloadStart();
                        downloadState.setText(context.getString(R.string.ready_download));
                        downloadSpeed.setText("0k/s");
                        // The counter shows a 1-based position: with total 3 and two items left, 3
                        // - 2 + 1 gives (2/3).
                        if (total <= 1) {
                            downloadLable.setText(context.getString(R.string.dialog_download_toast) + dialogTitle);
                        } else {
                            downloadLable.setText(context.getString(R.string.dialog_download_toast) + dialogTitle + "(" + (total - needToDownload.size() + 1) + "/" + total + ")");
                        }
                    }

                    @Override
                    public void onDownloadProgress(long progress, long totalSize,
                                                   String speed) {
                        // Both byte counts are cast to int; the max is set before the progress on
                        // every update.
                        progressBar.setMax((int) totalSize);
                        progressBar.setProgress((int) progress);
                        // Bytes are divided by 1024 twice to give megabytes, e.g. 5242880 of
                        // 10485760 shows 5.00/10.00 MB.
                        downloadState.setText(df2.format(progress / 1024f / 1024f)
                                + "/" + df2.format(totalSize / 1024f / 1024f)
                                + " MB");
                        downloadSpeed.setText(speed);
                        // Each progress update restores the pause label, so after a resume the
                        // stop button pauses again on the next tap.
                        buttonStop.setText(context.getString(R.string.pause));
                    }

                    @Override
                    public void onMessage(String msg) {
                        downloadState.setText(msg);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The stop button's action comes from its label text: the resume label means resume, and
        // any other label means pause.
        if (view.getId() == R.id.download_stop_btn) {
            if (buttonStop.getText().equals(context.getString(R.string.continued))) {
                showTipsDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null file means no download has started. If no module list has
                        // arrived, it is fetched again; otherwise the head of the queue is
                        // started.
                        if (flippedjxbFile == null) {
                            if (fileType == null || fileType.length == 0) {
                                BookAuthManager.fetchUseModules(context, bookSN, DownloadDialog.this);
                            } else {
                                startDownload();
                            }
                        } else {
                            buttonStop.setText(context.getString(R.string.pause));
                            // Resumes the existing file through the two-argument downloadFile,
                            // without passing a new listener.
                            flippedjxbFile.downloadFile(context, false);
                        }
                    }
                });
            } else {
                // Pausing before any file exists only changes the label.
                if (flippedjxbFile != null) {
                    flippedjxbFile.stopDownload(context);
                }
                buttonStop.setText(context.getString(R.string.continued));
            }
        } else if (view.getId() == R.id.download_remove_btn) {//删除未完成的下载
            // The transfer is stopped before the confirmation appears, and this dialog dismisses
            // itself right after showing it. Choosing no therefore leaves the download stopped and
            // the dialog closed.
            if (flippedjxbFile != null) {
                flippedjxbFile.stopDownload(context);
            }
            new AlertDialog(context)
                    .builder()
                    .setMsg("是否删除未下载完成的")
                    .setCancelable(false)
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flippedjxbFile != null) {
                                flippedjxbFile.removeDownload(context);
                            }
                        }
                    })
                    .setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
            this.dismiss();
        }
    }

    /**
     * Back presses are ignored, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Looks up moduleName in the map and splits its comma-separated value into the queue, e.g.
     * a,b,c queues three types and sets total to 3. If the key is missing, get returns null and
     * split throws; the catch then shows the module and book ids instead of downloading.
     */
    @Override
    public void onUseModuleString(LinkedHashMap<String, String> moduleMap,
                                  String responseStr) {
        downloadState.setText("获取可下载单元信息");
        try {
            fileType = moduleMap.get(moduleName).split(",");
            for (String string : fileType) {
                needToDownload.add(string);
            }
            total = needToDownload.size();
            startDownload();
        } catch (Exception e) {
            downloadState.setText("发生错误带上这个信息【" + moduleName + "-"
                    + bookSN + "】");
        }
    }

    /**
     * Host callback; onSuccess runs once the last queued item has been unzipped and the dialog
     * dismissed.
     */
    public interface OnDownloadListener {
        public void onSuccess();
    }

    /**
     * Errors from the module lookup set the resume label. A later tap on the stop button then goes
     * through showTipsDialog, and with no file and no types it repeats the lookup.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        buttonStop.setText(context.getString(R.string.continued));
        downloadState.setText(errorMsg + "错误码：" + errorCode);
    }

    /**
     * Decides whether yesListener runs. With no network it never runs, and with mobile data it
     * runs only after the user confirms. On any other network type it runs at once with a null
     * view, so yesListener must not use its argument.
     */
    private void showTipsDialog(View.OnClickListener yesListener) {
        // 网络类型：0 无网络，2 手机流量
        if (NetUtils.getNetWorkType(context) == 0) {
            new AlertDialog(context)
                    .builder()
                    .setMsg("当前无网络，请检查网络连接！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else if (NetUtils.getNetWorkType(context) == 2) {
            new AlertDialog(context)
                    .builder()
                    .setMsg("当前为手机流量下载，下载消耗流量，确定要继续下载吗？")
                    .setCancelable(false)
                    .setPositiveButton("继续下载", yesListener)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            yesListener.onClick(null);
        }
    }
}
