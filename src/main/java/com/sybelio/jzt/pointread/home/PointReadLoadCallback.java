/*
 * loadBooks and refreshBooks call onStart before dispatching, then report their outcome.
 */
package com.sybelio.jzt.pointread.home;

public interface PointReadLoadCallback {

    void onStart();

    void onError(int errorCode, String message);

    void onSuccess();

}
