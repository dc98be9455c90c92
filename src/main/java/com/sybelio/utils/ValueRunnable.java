/*
 * A Runnable base that stores one constructor value for the subclass's run() to use.
 */
package com.sybelio.utils;

public abstract class ValueRunnable<T> implements Runnable {
	protected T value;

	public ValueRunnable(T value) {
		this.value = value;
	}

	@Override
	public abstract void run();
}
