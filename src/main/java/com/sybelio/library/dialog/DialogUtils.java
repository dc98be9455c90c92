package com.sybelio.library.dialog;

/**
 * Button callback of the dialogs; the same as DialogFactory.Callback.
 */
public class DialogUtils {

    public interface Callback extends DialogFactory.Callback {
    }
}
