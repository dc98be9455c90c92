/*
 * Single callback fired once an operation finishes, carrying no result.
 */
package com.sybelio.jzt.pointread.callback;

/**
 * 完成回调
 * 
 */
public interface CompleteCallback {
	void onComplete();
}
