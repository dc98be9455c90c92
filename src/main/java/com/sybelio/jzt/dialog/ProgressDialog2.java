/*
 * Restyles the update progress dialog with this app's drawables and colours, leaving its content
 * and behaviour to the parent class.
 */
package com.sybelio.jzt.dialog;

import android.content.Context;
import android.os.Bundle;

import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;

public class ProgressDialog2 extends UpdateProgressDialog{

    public ProgressDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first. The cancel and OK buttons and the root view then get
        // new backgrounds, and the button text colours are read from application resources rather
        // than from the dialog's context.
        super.onCreate(savedInstanceState);
        mCancelBtn.setBackgroundResource(R.drawable.parent_shape_common_bg_btn_cancel);
        int cancelBtnTextColor = MyApplication.getInstance().getResources().getColor(R.color.parent_common_new_title_secondary_color);
        mCancelBtn.setTextColor(cancelBtnTextColor);

        mOkBtn.setBackgroundResource(R.drawable.parent_shape_common_bg_btn_ok);
        int sureBtnTextColor = MyApplication.getInstance().getResources().getColor(R.color.white);
        mOkBtn.setTextColor(sureBtnTextColor);

        mRootView.setBackgroundResource(R.drawable.parent_shape_login_bg_whit_big);
    }
}
