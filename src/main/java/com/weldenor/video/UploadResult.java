/*
 * Holds a nested list of int holders and reads or writes the value at [0][0]. A missing entry
 * makes getValue return 0 and setValue do nothing.
 */
package com.weldenor.video;

import java.util.List;

public class UploadResult {
	
	public class IntHolder {
		
		public int value;
	}
	
	public String name;
	
	public List<List<IntHolder>> groups;
	
	public int getValue() {
		int result = 0;
		try {
			IntHolder focusValue = groups.get(0).get(0);
			result = focusValue.value;
		} catch (Exception e) {
			// ignore
		}
		
		return result;
	}

	public void setValue(int value) {
		try {
			IntHolder focusValue = groups.get(0).get(0);
			focusValue.value = value;
		} catch (Exception e) {
			// ignore
		}
	}
	
}
