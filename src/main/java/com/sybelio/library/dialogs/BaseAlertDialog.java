package com.sybelio.library.dialogs;

import android.content.Context;

import com.sybelio.ui.dialog.BaseDialog;

/**
 * Base of the alert dialogs whose buttons report to an OnDialogClickListener.
 */
public class BaseAlertDialog extends BaseDialog {

    public interface OnDialogClickListener {
        void onClick();
    }

    public BaseAlertDialog(Context context) {
        super(context);
    }
}
