/*
 * Extends AlertDialog so that showing and dismissing do not throw Exceptions to callers. show logs
 * a BadTokenException and drops any other exception silently. dismiss does nothing once the owner
 * Activity is missing or finishing. Each constructor registers the Context as the owner Activity,
 * and two of them also record a DialogPriority.
 */
package com.sybelio.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.sybelio.logcore.Logger2;

public class BaseDialog extends AlertDialog {

	/** A dialog button's action. */
	public interface Callback extends com.sybelio.library.dialog.DialogFactory.Callback {
	}

	public interface DialogFactoryCallback extends Callback {
	}

	/** A dialog button's action, under its click name. */
	public interface ButtonClickListener extends Callback {
		void onButtonClick();

		/**
		 * Routes the inherited onAction to onButtonClick, so implementers only write
		 * onButtonClick.
		 */
		@Override
		default void onAction() {
			onButtonClick();
		}
	}

	private DialogPriority mPriority;

	public DialogPriority getPriority() {
		return mPriority;
	}

	public BaseDialog(Context context) {
		super(context);
		// The cast throws ClassCastException for a Context that is not an Activity, such as the
		// application context; dialogs built with this constructor return null from getPriority.
		super.setOwnerActivity((Activity) context);
	}

	public BaseDialog(Context context, DialogPriority priority) {
		super(context);
		this.mPriority = priority;
		super.setOwnerActivity((Activity) context);
	}

	public BaseDialog(Context context, int theme, DialogPriority priority) {
		super(context, theme);
		this.mPriority = priority;
		super.setOwnerActivity((Activity) context);
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (WindowManager.BadTokenException e) {
			Logger2.error("BaseDailog", e.toString());
		}
		catch (Exception exception){
		}
	}

	@Override
	public void dismiss() {
		// Skipping dismissal here prevents a call on a window whose Activity is already gone.
		if (getOwnerActivity() == null){
			return;
		}
		if(getOwnerActivity().isFinishing()){
			return;
		}
		try{
			super.dismiss();
		}
		catch (Exception e){
			Logger2.error("BaseDailog", e.toString());
		}
	}
}
