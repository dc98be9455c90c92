package com.sybelio.jzt.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 教材下载进度弹窗：百分比进度和状态文字
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setMessage("");
    }

    public void setProgressPercent(int percent) {
        setProgress(percent);
    }

    public void setStatusText(String text) {
        setMessage(text);
    }
}
