package com.sybelio.library.dialog;

/**
 * Button callback of the alert dialogs; the same as DialogFactory.Callback.
 */
public class AlertDialogHelper {

    public interface Callback extends DialogFactory.Callback {
    }
}
