/*
 * Mutable pair of a name and a typed value; both start null and have plain accessors.
 */
package com.weldenor.video;

public class ValueHolder<T> {

	private String name;
	
	private T value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
