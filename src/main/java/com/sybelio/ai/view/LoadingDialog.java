package com.sybelio.ai.view;

import android.app.Activity;

import com.sybelio.library.dialog.LoadingDialog2;

/**
 * AI 课程加载中的弹窗
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Activity activity) {
        super(activity);
    }
}
