package com.galveren.flippedjxb.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The textbook module's waiting dialog.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中…");
        setCancelable(false);
    }
}
