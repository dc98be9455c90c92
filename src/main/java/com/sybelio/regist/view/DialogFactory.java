/*
 * Static factory methods that build this module's dialogs: a loading dialog using the base loading
 * style, and confirm dialogs made from a title, a message and callbacks for the positive and
 * negative buttons. Each method is synchronized on the class and returns a new dialog.
 */
package com.sybelio.regist.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.regist.R;

public final class DialogFactory {

	/**
	 * 创建loading dialog
	 */
	public synchronized static Dialog createLoadingDialog(Activity context, String loadingTip) {
		return  new LoadingDialog2(context,R.style.base_loading_dialog,loadingTip,false,null);
	}
	
	public synchronized static CustomAlertDialog createConfirmDialog (Context context, 
			String title, String message, BaseDialog.Callback positiveCallback, 
			BaseDialog.Callback negativeCallback, boolean cancelable) {
		return new CustomAlertDialog(context, title, message, positiveCallback, negativeCallback, cancelable);
	}
	
	public synchronized static CustomAlertDialog createConfirmDialogWithExtras (Context context, 
			String title, String message, BaseDialog.Callback positiveCallback, 
			BaseDialog.Callback negativeCallback, boolean cancelable, String positiveButton, String negativeButton) {
		// Same as createConfirmDialog, but also passes custom labels for the two buttons.
		return new CustomAlertDialog(context, title, message, positiveCallback, negativeCallback, cancelable, positiveButton, negativeButton);
	}

	
}
