package com.example.kingsunlibrary.Widget;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one "downloading / unzipping" progress dialog of the course screen. */
public class ProgressDialogLoading {

	private static ProgressDialog dialog;

	public static void showDialog(Activity activity, String message) {
		if (dialog != null && dialog.getOwnerActivity() == activity && dialog.isShowing()) {
			dialog.setMessage(message);
			return;
		}
		dismissDialog();
		dialog = new ProgressDialog(activity);
		dialog.setOwnerActivity(activity);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
