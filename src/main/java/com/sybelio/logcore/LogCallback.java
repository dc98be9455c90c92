/*
 * Declares one callback that receives a message string.
 */
package com.sybelio.logcore;

public interface LogCallback {
    void onMessage(String message);
}
