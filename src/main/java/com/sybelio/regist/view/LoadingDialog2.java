/*
 * A progress dialog that shows an optional message in a loading layout and logs when it is
 * dismissed or cancelled. The constructor stores the message and the outside-touch flag, and
 * onCreate applies them. onCreate also sets the owner activity, so the context must be an Activity
 * or the cast throws ClassCastException.
 */
package com.sybelio.regist.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

public class LoadingDialog2 extends BaseDialog {

    private TextView messageView;
    private Context context;
    private String message;
    private boolean cancelOnOutsideTouch;

    public LoadingDialog2(Context context, int layoutResId, String message,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // onCreate later replaces the content view with its own loading layout.
        super(context, layoutResId, DialogPriority.LOW);
        this.context = context;
        this.message = message;
        // Here the flag controls only cancelling by touching outside the dialog.
        this.cancelOnOutsideTouch = cancelable;
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_loading_progress_dialog);
        this.setCanceledOnTouchOutside(cancelOnOutsideTouch);
        messageView = (TextView) this.findViewById(R.id.loading_view_text);
        // A null message keeps the layout's default text.
        if (message != null)
            messageView.setText(message);
        this.setOwnerActivity((Activity) context);
        Logger2.info("DIALOG FACTORY PROGRESS DIALOG",
                "BEFORE DISMISS THREAD START");
    }

    @Override
    public void dismiss() {
        Logger2.info("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
        super.dismiss();

    }

    @Override
    public void cancel() {
        Logger2.info("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
        super.cancel();
    }

    public void show() {
        super.show();
    }
}
