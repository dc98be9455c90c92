/*
 * Shows an indeterminate loading spinner with an optional message, built in onCreate from a fixed
 * layout and drawable. The constructor stores the text and cancel flag and attaches an optional
 * cancel listener. dismiss and cancel log before delegating to the base dialog.
 */
package com.sybelio.dub.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

public class ProgressDialog2 extends BaseDialog {

	private Context context;
	private String message;
	private TextView messageView;
	private CustomProgressBar progressBar;

	private boolean cancelable;

	public ProgressDialog2(Context context, int theme, String msg, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, theme, DialogPriority.LOW);
		this.context = context;
		this.message = msg;
		this.cancelable = cancelable;
		if (cancelListener != null) {
			setOnCancelListener(cancelListener);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dubing_custom_loading_progress_dialog);

		// cancelable controls only cancelling by touching outside. The back-key behaviour is left
		// at the dialog's default.
		setCanceledOnTouchOutside(cancelable);

		messageView = (TextView) findViewById(R.id.loading_view_text);
		progressBar = (CustomProgressBar) findViewById(R.id.loading_view_progressBar);

		// A null message keeps the layout's own text.
		if (message != null) {
			messageView.setText(message);
		}
		Drawable drawable = context.getResources().getDrawable(R.drawable.dubing_normal_loading);
		progressBar.setIndeterminateDrawable(drawable);
		progressBar.startLoading();
		// The context must be an Activity; any other Context throws ClassCastException here.
		setOwnerActivity((Activity) context);
		Logger2.info("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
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

	@Override
	public void show() {
		super.show();
	}

}
