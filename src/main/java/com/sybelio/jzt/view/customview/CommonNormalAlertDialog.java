package com.sybelio.jzt.view.customview;

import android.content.Context;

import com.sybelio.library.dialog.DialogFactory;
import com.sybelio.library.dialogs.BaseAlertDialog;

/**
 * The two-button alert whose buttons report to BaseAlertDialog.OnDialogClickListener listeners.
 */
public class CommonNormalAlertDialog extends CustomAlertDialog {

    public CommonNormalAlertDialog(Context context, String title, String message,
                                   BaseAlertDialog.OnDialogClickListener positiveListener,
                                   BaseAlertDialog.OnDialogClickListener negativeListener, boolean cancelable,
                                   String positiveText, String negativeText) {
        super(context, title, message, toCallback(positiveListener), toCallback(negativeListener), cancelable,
                positiveText, negativeText);
    }

    private static DialogFactory.Callback toCallback(final BaseAlertDialog.OnDialogClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new DialogFactory.Callback() {
            @Override
            public void onAction() {
                listener.onClick();
            }
        };
    }
}
