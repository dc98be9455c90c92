/*
 * Bottom-anchored dialog offering redownload, delete and cancel for one list item. The caller
 * stores the item's index with setPosition. Every tap dismisses the dialog. Redownload reports
 * code 0 and delete reports code 1, each with the stored index, while cancel reports nothing.
 */
package com.galveren.flippedjxb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galveren.flippedjxb.sdk.R;

public class DownloadByModuleDialog extends Dialog implements View.OnClickListener {

    private DownloadByModuleDialogListener listener;
    /**
     * Defaults to 0 if setPosition is never called.
     */
    private int position;

    public interface DownloadByModuleDialogListener {
        void onUserType(int userType,int position);
    }

    public void setListener(DownloadByModuleDialogListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DownloadByModuleDialog(Context context) {
        super(context);
    }

    public DownloadByModuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ienglish_dialog_download_by_module);
        findViewById(R.id.dialog_redownload).setOnClickListener(this);
        findViewById(R.id.dialog_delete).setOnClickListener(this);
        findViewById(R.id.dialog_cancle).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first for every button. Cancel only dismisses, since no branch matches
        // its id.
        dismiss();
        if (view.getId() == R.id.dialog_redownload) {
            listener.onUserType(0, position);
        } else if (view.getId() == R.id.dialog_delete) {
            listener.onUserType(1, position);
        }
    }

}
