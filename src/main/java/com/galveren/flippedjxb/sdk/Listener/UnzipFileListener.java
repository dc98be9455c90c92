/*
 * Unzip callback where onSuccess gets the resulting path and onError a code and message, while
 * onProgress is optional.
 */
package com.galveren.flippedjxb.sdk.Listener;

public abstract class UnzipFileListener {
    public void onProgress() {
    }

    public abstract void onSuccess(String path);

    public abstract void onError(int errorcode, String message);
}
