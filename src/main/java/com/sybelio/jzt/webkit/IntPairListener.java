/*
 * Callback that receives an integer's previous and new value together.
 */
package com.sybelio.jzt.webkit;

public interface IntPairListener {
	public void onValuesChanged(int oldValue, int newValue);
}
