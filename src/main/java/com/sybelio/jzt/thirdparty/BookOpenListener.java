/*
 * Callback for a book open that either succeeds or fails with a code and message.
 */
package com.sybelio.jzt.thirdparty;

public interface BookOpenListener {
    void onOpenSuccess();

    void onOpenError(int code, String message);
}
