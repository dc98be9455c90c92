/*
 * Builds CustomAlertDialog and LoadingDialog instances with a chosen layout resource, plus two
 * helpers that also show what they build. showSingleAlert posts a one-button alert onto the
 * foreground activity's UI thread. showRecordPermissionDialog shows a dialog and then replaces its
 * message with permission instructions. Most methods are synchronized static, so they serialize on
 * this class's lock, and several are aliases that forward to createDialogWithButtons or
 * showRecordPermissionDialog.
 */
package com.sybelio.jzt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.R;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.view.customview.LoadingDialog;
import com.sybelio.library.dialog.DialogFactory.Callback;

public final class AlertDialogFactory {

	/**
	 * Listener for the record-permission dialog; in this class its single button forwards only to
	 * onCancel.
	 */
	public static interface DialogActionListener {
		void onConfirm();

		void onCancel();
	}

	/**
	 * Passes an empty title and empty button texts, so a caller that needs a label sets it
	 * afterwards, as showSingleAlert does with setPositiveText.
	 */
	public static synchronized CustomAlertDialog createSingleDialog(Context context, String message, Callback positiveListener, Callback negativeListener, boolean cancelable) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context, "", message, positiveListener, negativeListener, cancelable, "", "");
		alertDialog.setLayoutRes(R.layout.student_single_alert_dialog);
		return alertDialog;
	}

	//当需要传入自定义布局时使用该方法
	public static synchronized CustomAlertDialog createDialog(Context context, String title, String message, Callback positiveListener, Callback negativeListener, boolean cancelable, int layoutId) {
		CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable);
		dialog.setLayoutRes(layoutId);
		return dialog;
	}

	public static synchronized CustomAlertDialog createDialogWithButtons(Context context, String title, String message, Callback positiveListener, Callback negativeListener, boolean cancelable, String positiveText, String negativeText, int id) {
		CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText);
		dialog.setLayoutRes(id);
		return dialog;
	}

	public synchronized static Dialog createLoadingDialog(Activity context, String msg) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.base_loading_dialog, msg, false, null);
		return dialog;
	}

	// 单一提示弹窗
	static public void showSingleAlert(final String message) {
		// Nothing is shown when no activity is in the foreground; the dialog is built inside the
		// posted Runnable, so both construction and show() happen on that activity's UI thread.
		if (ActivityManager2.getInstance().getForegroundActivity() != null) {
			ActivityManager2.getInstance().getForegroundActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Any exception from building or showing the alert is caught and printed, so
					// it does not propagate out of the Runnable.
					try {
						CustomAlertDialog alert = AlertDialogFactory.createSingleDialog(ActivityManager2.getInstance().getForegroundActivity(), message, new Callback() {
							@Override
							public void onAction() {
							}
						}, null, false);

						alert.setLayoutRes(R.layout.student_single_alert_dialog);
						alert.setPositiveText("确定");
						alert.setAutoDismiss(true);
						if (!alert.isShowing()) {
							alert.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static CustomAlertDialog showRecordPermissionDialog(Context context, final DialogActionListener listener, int id) {
		// The only callback is the positive one, and it forwards to listener.onCancel; with a null
		// listener the button triggers no listener call.
		CustomAlertDialog recordPermissionAlertDialog = AlertDialogFactory.createDialog(context, "没有录音权限", "没有录音权限", new Callback() {
			@Override

			public void onAction() {
				if (listener != null) {
					listener.onCancel();
				}
			}
		}, null, false, id);
		recordPermissionAlertDialog.setPositiveText("我知道了");
		// The dialog is shown here, before its message is rewritten, so callers receive an already
		// visible dialog.
		if (!recordPermissionAlertDialog.isShowing()) {
			recordPermissionAlertDialog.show();
		}
		recordPermissionAlertDialog.setKeepOpen(true);
		// The message view is read after show(); if it is null, the dialog keeps the plain message
		// passed to createDialog.
		TextView messageView = recordPermissionAlertDialog.getMessageView();
		if (messageView != null) {
			// The instructions are chosen by an exact, case-sensitive match on the device
			// manufacturer string; any other value gets the two-method text.
			if (HelperProvider.getUtils().getManufacturer().equals("Xiaomi")) {
				messageView.setText("请在手机的【设置】-【应用】-【家长通】-【权限管理】中，点击允许录音"
						+ "权限,才能完成语音作业,");
			} else {
				messageView.setText("请尝试以下方法开启:\n\n方法一：手机的【设置】-【应用管理】-【家长通】-【权限管理】" + "中，点击允许录音权限"
						+ "\n\n方法二： 360卫士->软件管理->权限管理”中，允许示例应用获取录音权限");
			}
			// Highlight color 0 is transparent, so tapped links show no highlight;
			// LinkMovementMethod lets links in the text receive taps.
			messageView.setHighlightColor(0);
			messageView.append("\n");
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		return recordPermissionAlertDialog;
	}

	/**
	 * Despite its name, this also shows the dialog, because it only forwards to
	 * showRecordPermissionDialog.
	 */
	public static CustomAlertDialog createPermissionDialog(Context context, DialogActionListener listener, int id) {
		return showRecordPermissionDialog(context, listener, id);
	}

	public static synchronized CustomAlertDialog createCustomDialog(Context context, String title, String message, Callback positiveListener,
			Callback negativeListener, boolean cancelable, String positiveText, String negativeText, int id) {
		return createDialogWithButtons(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText, id);
	}

	/**
	 * Identical to createCustomDialog: both forward unchanged to createDialogWithButtons.
	 */
	public static synchronized CustomAlertDialog createConfirmDialog(Context context, String title, String message, Callback positiveListener,
			Callback negativeListener, boolean cancelable, String positiveText, String negativeText, int id) {
		return createDialogWithButtons(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText, id);
	}
}
