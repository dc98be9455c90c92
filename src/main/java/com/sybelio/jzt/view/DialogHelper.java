package com.sybelio.jzt.view;

import android.content.Context;

import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialog.DialogFactory.Callback;

/**
 * The same dialogs as DialogFactory, under the name some screens use.
 */
public final class DialogHelper {

    public static CustomAlertDialog createConfirmDialog(Context context, String title, String message, Callback positiveListener,
                                                        Callback negativeListener, boolean cancelable, String positiveText,
                                                        String negativeText) {
        return DialogFactory.createConfirmDialog(context, title, message, positiveListener, negativeListener, cancelable,
                positiveText, negativeText);
    }
}
