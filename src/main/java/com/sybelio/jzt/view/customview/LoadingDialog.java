package com.sybelio.jzt.view.customview;

import android.content.Context;
import android.content.DialogInterface;

import com.sybelio.library.dialog.LoadingDialog2;

/**
 * The app's loading dialog: the library's loading dialog with the message and the outside-tap
 * setting given at creation.
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context, int theme, String message, boolean cancelableOnTouchOutside,
                         DialogInterface.OnCancelListener listener) {
        super(context, theme, message, listener);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }
}
