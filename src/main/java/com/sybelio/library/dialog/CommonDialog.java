package com.sybelio.library.dialog;

/**
 * Button callback of the dialogs; the same as DialogFactory.Callback.
 */
public class CommonDialog {

    public interface Callback extends DialogFactory.Callback {
    }

    public interface OnButtonClickListener extends DialogFactory.Callback {
    }
}
