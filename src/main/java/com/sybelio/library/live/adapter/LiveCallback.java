/*
 * Callback for reporting live operations: a success flag with an optional message, count changes
 * and loaded lists.
 */
package com.sybelio.library.live.adapter;

import java.util.List;

public interface LiveCallback {
    public void onStateChanged(boolean success);
    public void onStateChangedWithMessage(boolean success, String message);
    public void onCountChanged(int countChanged);
    public void onListLoaded(List msgList);
}
