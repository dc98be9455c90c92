/*
 * Callback handing back one untyped result object, which callers must cast.
 */
package com.sybelio.jzt.pointread.callback;

public interface ResultCallback {
	public void onResult(Object obj);
}
