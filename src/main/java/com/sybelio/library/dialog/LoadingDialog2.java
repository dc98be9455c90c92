/*
 * Loading spinner dialog with an optional message, registered at LOW priority in BaseDialog. Each
 * constructor funnels into the six-argument one, which stores the settings. onCreate then inflates
 * base_custom_loading_progress_dialog, applies those settings and starts the CustomProgressBar.
 * dismiss and cancel only add log lines around the base behavior.
 */
package com.sybelio.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;

/**
 * 自定义ProgressDialog，包含对外点击关闭设置，消息设置
 * 
 */
public class LoadingDialog2 extends BaseDialog {

	private Context context;
	private int indeterminateDrawableRes;
	private boolean cancelableOnTouchOutside;
	private String message;
	private CustomProgressBar progressBar;
	private TextView messageView;
	
	public LoadingDialog2(Context context) {
		// Defaults: no message, not cancelable by touching outside, the default loading drawable
		// and no cancel listener.
		this(context, R.style.base_loading_dialog, null, false, R.drawable.base_default_normal_loading, null);
	}

	public LoadingDialog2(Context context, String message, DialogInterface.OnCancelListener listener) {
		this(context, R.style.base_loading_dialog, message, false, R.drawable.base_default_normal_loading, listener);
	}

	public LoadingDialog2(Context context, int theme, String message, DialogInterface.OnCancelListener listener) {
		this(context, theme, message, false, R.drawable.base_default_normal_loading, listener);
	}

	public LoadingDialog2(Context context, int theme, String message, boolean cancelableOnTouchOutside, int indeterminateDrawableRes, DialogInterface.OnCancelListener listener) {
		super(context, theme, DialogPriority.LOW);
		this.context = context;
		this.message = message;
		this.cancelableOnTouchOutside = cancelableOnTouchOutside;
		this.indeterminateDrawableRes = indeterminateDrawableRes;
		// A null listener registers nothing.
		if(listener != null) {
			setOnCancelListener(listener);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_custom_loading_progress_dialog);
		setCanceledOnTouchOutside(cancelableOnTouchOutside);
		progressBar = (CustomProgressBar) findViewById(R.id.base_loading_view_progressBar);
		// A resource id of 0 or less keeps the drawable the layout already gives the progress bar
		// and re-applies it as is.
		if (indeterminateDrawableRes > 0) {
			Drawable d = context.getResources().getDrawable(indeterminateDrawableRes);
			progressBar.setIndeterminateDrawable(d);
		} else {
			progressBar.setIndeterminateDrawable(progressBar.getIndeterminateDrawable());
		}
		progressBar.start();
		messageView = (TextView) findViewById(R.id.base_loading_view_text);
		// With a null message the text view keeps the layout's text.
		if (message != null) {
			messageView.setText(message);
		}
		// The context must be an Activity here, or the cast throws ClassCastException.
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
	
	/**
	 * Adds nothing to the base show.
	 */
	@Override
	public void show() {
		super.show();
	}
	
}
