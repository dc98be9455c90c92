package com.sybelio.dub.view;

import android.app.Dialog;
import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.dub.view.dialog.CustomAlertDialog;
import com.sybelio.dub.view.dialog.ProgressDialog2;
import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.ui.dialog.BaseDialog;

/**
 * 配音模块的弹窗：提示/确认类弹窗（消息在前，标题在后）和合成/加载中的进度弹窗
 */
public class DubDialogs {

    public static CustomAlertDialog createAlertDialog(Context context, String message, String title, Callback ok,
            Callback cancel, boolean cancelable) {
        return new CustomAlertDialog(context, title, message, wrap(ok), wrap(cancel), cancelable);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String message, String title, Callback ok,
            Callback cancel, boolean cancelable) {
        return createAlertDialog(context, message, title, ok, cancel, cancelable);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String message, String title, Callback ok,
            Callback cancel, boolean cancelable, String okText) {
        return new CustomAlertDialog(context, title, message, wrap(ok), wrap(cancel), cancelable, okText, null);
    }

    public static CustomAlertDialog createNoticeDialog(Context context, String message, String title, Callback ok,
            Callback cancel, boolean cancelable) {
        return createAlertDialog(context, message, title, ok, cancel, cancelable);
    }

    public static CustomAlertDialog createWarningDialog(Context context, String message, String title, Callback ok,
            Callback cancel, boolean cancelable) {
        return createAlertDialog(context, message, title, ok, cancel, cancelable);
    }

    public static Dialog createProgressDialog(Context context, String message) {
        return new ProgressDialog2(context, R.style.base_loading_dialog, message, false, null);
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return createProgressDialog(context, message);
    }

    /** The dialog takes its own callback type; the button action is handed on. */
    private static BaseDialog.Callback wrap(final Callback callback) {
        if (callback == null) {
            return null;
        }
        return new BaseDialog.Callback() {
            @Override
            public void onAction() {
                callback.onAction();
            }
        };
    }
}
