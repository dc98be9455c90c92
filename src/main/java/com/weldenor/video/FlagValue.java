/*
 * Mutable pair of a boolean flag and a typed value, starting as false and null.
 */
package com.weldenor.video;

public class FlagValue<T> {

	private boolean flag;
	
	private T value;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
