/*
 * Collects a dialog's title, message and two button labels and listeners in its own fields instead
 * of passing them to the platform builder, and create turns them into a CustomAlertDialog. The
 * resource-id overloads resolve the string at call time, so a later setter of either kind simply
 * overwrites the earlier value. Settings other than the title, the message and the two buttons are
 * not read by create.
 */
package com.sybelio.jzt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sybelio.ui.dialog.DialogPriority;

public class AlertDialogBuilder extends AlertDialog.Builder{

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Kept separately so create can hand the same context to the CustomAlertDialog constructor.
     */
    private Context context;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        // Resolves the id immediately; for example setTitle(id) followed by setTitle("Hi") leaves
        // "Hi", since both write the one title field.
        title = getContext().getResources().getString(titleId);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int messageId) {
        message = getContext().getResources().getString(messageId);
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        positiveText = getContext().getResources().getString(textId);
        positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        negativeText = getContext().getResources().getString(textId);
        negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialog create() {
        // Unset values are passed on as null rather than as text. The dialog is never cancelable
        // and always uses HIGHEST priority.
        return new CustomAlertDialog(context, text(title), text(message),positiveListener,
                negativeListener, false, text(positiveText),text(negativeText), DialogPriority.HIGHEST);
    }

    /**
     * Converts a CharSequence to a String without calling toString on null, so an unset value
     * reaches CustomAlertDialog as null.
     */
    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }
}
