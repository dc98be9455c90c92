/*
 * A low-priority update-error dialog that cannot be cancelled and offers two buttons. Each click
 * is reported as BTN_CANCEL or BTN_BEGIN through the callback set by setBtnDialogCallBack. Views
 * are bound in onCreate, so setErrorInfo needs the dialog to have been created first, or
 * mErrorInfo is still null.
 */
package com.sybelio.download.update.config;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelio.framework.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class UpdateErrorDialog extends BaseDialog {

	/**
	 * Values passed to onClickBtnListener to say which button was pressed.
	 */
	public static final int BTN_BEGIN = 0;
	public static final int BTN_CANCEL = 1;

	protected View mRootView;
	protected TextView mCancelBtn;
	protected TextView mBeginBtn;
	protected TextView mErrorInfo;

	private File mFile;
	private String mDownApkUrl;

	private OnClickBtnDialogListener mBtnDialogCallBack;

	public void setBtnDialogCallBack(OnClickBtnDialogListener callBack) {
		mBtnDialogCallBack = callBack;
	}

	public UpdateErrorDialog(Context context) {
		super(context, DialogPriority.LOW);
		// The back key does not dismiss the dialog, so the buttons are the way to close it.
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.framework_update_error_dialog);
		this.initView();
	}

	private void initView() {
		mRootView = this.findViewById(R.id.framework_layout_root);
		mCancelBtn = (TextView) this.findViewById(R.id.framework_custom_alert_dialog_negative_button);
		mBeginBtn = (TextView) this.findViewById(R.id.framework_custom_alert_dialog_positive_button);
		mErrorInfo = (TextView) this.findViewById(R.id.framework_error_info);

		mCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no callback set, neither button does anything and the dialog stays open.
				if (mBtnDialogCallBack != null) {
					mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL);
					// The cancel path notifies before closing, while the begin path below closes
					// first, so a BTN_CANCEL handler runs while the dialog is still showing.
					cancel();
				}
			}
		});

		mBeginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mBtnDialogCallBack != null) {
					cancel();
					mBtnDialogCallBack.onClickBtnListener(BTN_BEGIN);
				}

			}
		});
	}

	public void setErrorInfo(String erroInfo) {
		// Null or empty text falls back to the default message "更新失败".
		if (!StringUtils.isEmpty(erroInfo)) {
			mErrorInfo.setText(erroInfo);
		} else {
			mErrorInfo.setText("更新失败");
		}
	}

	/**
	 * Receives BTN_BEGIN or BTN_CANCEL from the button handlers.
	 */
	public interface OnClickBtnDialogListener {
		public abstract void onClickBtnListener(int whichOne);
	}
}
