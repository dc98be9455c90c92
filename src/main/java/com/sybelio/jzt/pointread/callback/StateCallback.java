/*
 * Callback reporting a numeric state with a playing flag, plus a separate pause notice.
 */
package com.sybelio.jzt.pointread.callback;

/**
 * 状态回调
 * 
 */
public interface StateCallback {

	void onStateChanged(int state, boolean playing);

	void isPaused();
}
