package com.example.kingsunlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.example.kingsunlibrary.R;

/**
 * The course screens' dialogs. The pay and VIP dialogs lock content beyond the free units; their
 * "go pay" button sends 1048864 to the screen's handler, which leaves for the purchase page.
 */
public class DialogHelper {

	public static void showPayDialog(Activity activity, Handler handler) {
		showLockDialog(activity, handler);
	}

	public static void showVipDialog(Activity activity, Handler handler) {
		showLockDialog(activity, handler);
	}

	private static void showLockDialog(Activity activity, final Handler handler) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.kingsun_pay_tips)
				.setPositiveButton(R.string.kingsun_go_pay, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						handler.sendEmptyMessage(1048864);
					}
				})
				.setNegativeButton(R.string.kingsun_cancel, null)
				.show();
	}

	public static void showAboutDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.kingsun_about_title)
				.setMessage(R.string.kingsun_about_text)
				.setPositiveButton(R.string.kingsun_ok, null)
				.show();
	}

	/** The reading guide, shown until the user confirms it once ("lingdao"). */
	public static void showFirstUseDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.kingsun_first_use)
				.setPositiveButton(R.string.kingsun_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrefsHelper.putBoolean(activity, "lingdao", true);
					}
				})
				.show();
	}

	public static void showLearnTimeoutDialog(Activity activity, String message, Handler handler) {
		showMessageDialog(activity, message, handler);
	}

	public static void showMessageDialog(Activity activity, String message, Handler handler) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(R.string.kingsun_ok, null)
				.show();
	}
}
