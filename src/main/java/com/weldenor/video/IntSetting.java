/*
 * Mutable holder for one int value, which starts at zero.
 */
package com.weldenor.video;

public class IntSetting {

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
