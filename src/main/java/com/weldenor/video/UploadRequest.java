/*
 * Holds focus settings in a nested list and gets or sets the mode, sensitivity, focus-limit
 * selection mode and focus limit of entry [0][0]. Setters silently skip a missing entry. Getters
 * return their own fallbacks instead: mode 2, sensitivity 0, selection mode "Auto" and focus limit
 * 1000. PRESET_VALUES is a shared list of five focus-limit values.
 */
package com.weldenor.video;

import java.util.ArrayList;
import java.util.List;

public class UploadRequest {
	
	public static class FocusSettings {
		
		public int mode;
		public int sensitivity;
		public String focusLimitSelectMode;
		public int focusLimit;
		public int reserved;
	}
	
	public String name;
	
	public List<List<FocusSettings>> settings;
	
	/**
	 * The anonymous ArrayList subclass adds 1000, 2000, 3000, 5000 and 10000 in its instance
	 * initializer; the list itself stays modifiable.
	 */
	public static final ArrayList<Integer> PRESET_VALUES = new ArrayList<Integer>() {
		// Declared because the anonymous subclass inherits Serializable from ArrayList.
		private static final long serialVersionUID = 1L;

	{
		add(1000);
		add(2000);
		add(3000);
		add(5000);
		add(10000);
	} };
	

	public void setMode(int mode) {
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			focusSettings.mode = mode;
		}
		catch (Exception e) {
			//ignore
		}
	}

	public void setSensitivity(int sensitivity) {
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			focusSettings.sensitivity = sensitivity;
		}
		catch (Exception e) {
			//ignore
		}
	}

	public void setFocusLimitSelectMode(String focusLimitSelectMode_) {
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			focusSettings.focusLimitSelectMode = focusLimitSelectMode_;
		}
		catch (Exception e) {
			//ignore
		}
	}

	public void setFocusLimit(int focusLimit) {
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			focusSettings.focusLimit = focusLimit;
		}
		catch (Exception e) {
			//ignore
		}
	}
	

	public int getMode2() {
		// The fallback of 2 applies only when the entry is missing; a present entry returns its
		// stored mode, even 0.
		int result = 2;
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			result = focusSettings.mode;
		}
		catch (Exception e) {
			//ignore
		}
		return result;
	}

	public int getSensitivity2() {
		int result = 0;
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			result = focusSettings.sensitivity;
		}
		catch (Exception e) {
			//ignore
		}
		
		return result;
	}

	public String getFocusLimitSelectMode2() {
		String result = "Auto";
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			// A present entry whose selection mode is null returns null, not "Auto".
			result = focusSettings.focusLimitSelectMode;
		}
		catch (Exception e) {
			//ignore
		}
		
		return result;
	}

	public int getFocusLimit() {
		// The fallback of 1000 equals the first value in PRESET_VALUES.
		int result = 1000;
		try {
			FocusSettings focusSettings = settings.get(0).get(0);
			result = focusSettings.focusLimit;
		}
		catch (Exception e) {
			//ignore
		}

		return result;
	}

	@Override
	public String toString() {
		// Leaves out focusLimit. It builds the string from the fallback getters, so a missing
		// entry gives default values rather than an exception.
		return "VideoInFocus [getMode()=" + getMode2()
				+ ", getSensitivity()=" + getSensitivity2()
				+ ", getFocusLimitSelectMode()=" + getFocusLimitSelectMode2()
				+ "]";
	}
	
	
	
	
}
