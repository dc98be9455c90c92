/*
 * Holds a nested list of value entries and reads or writes the value of entry [0][0]. A missing
 * entry makes getValue return 0 and setValue do nothing.
 */
package com.weldenor.video;

import java.util.List;

public class UploadImageInfo {

	public class ValueEntry {
		
		public int value;
		public String label;
	}
	
	public String name;
	
	public List<List<ValueEntry>> groups;
	
	public int getValue() {
		int result = 0;
		try {
			ValueEntry valueEntry = groups.get(0).get(0);
			result = valueEntry.value;
		}
		catch (Exception e) {
			//ignore
		}
		
		return result;
	}

	public void setValue(int value) {
		try {
			ValueEntry valueEntry = groups.get(0).get(0);
			valueEntry.value = value;
		}
		catch (Exception e) {
			//ignore
		}
		
	}
	
}
