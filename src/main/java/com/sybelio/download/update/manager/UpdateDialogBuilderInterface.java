/*
 * Lets the app supply its own update, error and progress dialogs; AppBaseUpdateManager uses its
 * defaults when no builder is set or a method returns null.
 */
package com.sybelio.download.update.manager;

import android.app.Activity;
import android.app.AlertDialog;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;

public interface UpdateDialogBuilderInterface {
	
	public AlertDialog.Builder buildUpdateDialog(Activity activity);
	
	public UpdateErrorDialog buildUpdateErrorDialog(Activity activity);
	
	public UpdateProgressDialog buildProgressDialog(Activity activity);
	
}
