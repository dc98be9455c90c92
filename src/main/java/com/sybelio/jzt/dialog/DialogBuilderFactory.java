/*
 * Supplies the update flow with this app's dialog classes: an AlertDialogBuilder for the update
 * prompt, plus restyled progress and error dialogs. Each call returns a new instance for the given
 * activity.
 */
package com.sybelio.jzt.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.manager.UpdateDialogBuilderInterface;

public class DialogBuilderFactory implements UpdateDialogBuilderInterface {

    @Override
    public AlertDialog.Builder buildUpdateDialog(Activity context) {
        return new AlertDialogBuilder(context);
    }

    @Override
    public UpdateProgressDialog buildProgressDialog(Activity context) {
        return new ProgressDialog2(context);
    }

    @Override
    public UpdateErrorDialog buildUpdateErrorDialog(Activity context) {
        return new ErrorDialog(context);
    }

}
