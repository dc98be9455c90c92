/*
 * Wraps a list of AutoState entries, each with two flags, a level and an IntSetting, and reads or
 * writes only the first entry. isPrimary, setPrimary, isSecondary and setSecondary call
 * entries.get(0) directly, so they throw when entries is null or empty. The remaining accessors
 * catch such failures: their setters do nothing and their getters return fixed fallbacks.
 */
package com.weldenor.video;

import java.util.List;

public class ResourceUploader {
	
	/**
	 * Non-static inner class, so creating one needs an enclosing ResourceUploader instance.
	 */
	public class AutoState {
		
		public boolean primary;
		
		public boolean secondary;
		
		public int level;
		
		public IntSetting setting;
	}
	
	public String name;
	
	public List<AutoState> entries;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPrimary() {
		return entries.get(0).primary;
	}

	public void setPrimary(boolean primary) {
		entries.get(0).primary = primary;
	}

	public boolean isSecondary() {
		return entries.get(0).secondary;
	}

	public void setSecondary(boolean secondary) {
		entries.get(0).secondary = secondary;
	}
	
	/**
	 * True only when the first entry has both flags set; a missing entry yields false instead of
	 * an exception.
	 */
	public boolean isBothEnabled() {
		boolean result = false;
		try {
			if(entries.get(0).secondary && entries.get(0).primary) {
				result = true;
			}
			else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	public void setBothEnabled(boolean enabled) {
		try {
			entries.get(0).secondary = enabled;
			entries.get(0).primary = enabled;
		} catch (Exception e) {
			// ignore
		}
	}
	
	public void setSetting(IntSetting setting) {
		try {
			entries.get(0).setting = setting;
		} catch (Exception e) {
			// ignore
		}
	}
	
	/**
	 * Changes the value inside the referenced IntSetting object, so any other holder of that same
	 * object sees the change. Nothing happens if no setting was assigned.
	 */
	public void setSettingValue(int level) {
		try {
			entries.get(0).setting.setValue(level);
		} catch (Exception e) {
			// ignore
		}
	}
	
	public int getSettingValue() {
		// Falls back to 1 when the entry or its setting is missing, unlike getLevel, which falls
		// back to 0.
		int result = 1;
		 try {
			result = entries.get(0).setting.getValue();
		} catch (Exception e) {
			//ignore
		}
		 
		 return result;
	}
	
	public int getLevel() {
		int result = 0;
		try {
			result = entries.get(0).level;
		} catch (Exception e) {
			//ignore
		}
		
		return result;
	}
	
	public void setLevel(int level) {
		try {
			entries.get(0).level = level;
		} catch (Exception e) {
			//ignore
		}
	}
	

}
