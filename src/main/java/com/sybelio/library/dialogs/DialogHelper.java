package com.sybelio.library.dialogs;

/**
 * Button callback of the dialogs; the same as DialogFactory.Callback.
 */
public class DialogHelper {

    public interface Callback extends com.sybelio.library.dialog.DialogFactory.Callback {
    }
}
