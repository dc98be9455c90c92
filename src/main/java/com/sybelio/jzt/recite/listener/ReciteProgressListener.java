/*
 * Callbacks reporting an integer step offset and an integer state when a step finishes.
 */
package com.sybelio.jzt.recite.listener;

public interface ReciteProgressListener {

    public void onStepChanged(int offset);

    public void onStepFinished(int state);

}
