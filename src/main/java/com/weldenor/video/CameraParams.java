/*
 * Holds picture color settings in a nested list and exposes the brightness, contrast and
 * saturation of entry [0][0], the first item of the first inner list. Every accessor reaches that
 * entry inside a try block. Setters drop the value silently when the entry is missing, and getters
 * fall back to DEFAULT_VALUE.
 */
package com.weldenor.video;

import java.util.List;

public class CameraParams {
	
	public static class ColorSettings {
		
		public int brightness;
		public int contrast;
		public int saturation;
		public int hue;
		public int gamma;
		public int sharpness;
		public int denoise;
	}
	
	public String label = "VideoColor";
	
	/**
	 * The accessors read and write only element [0][0]; any other entries are carried along
	 * untouched.
	 */
	public List<List<ColorSettings>> settings;
	
	/**
	 * Returned by the getters when settings is null or empty, when its first inner list is empty,
	 * or when that entry is null. For example, settings = [] makes getBrightness2() return 50.
	 */
	private static final int DEFAULT_VALUE = 50;

	public void setBrightness(int brightness) {
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			colorSettings.brightness = brightness;
		}
		catch (Exception e) {
			//ignore
		}
	}

	public void setContrast(int contrast) {
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			colorSettings.contrast = contrast;
		}
		catch (Exception e) {
			//ignore
		}
	}

	public void setSaturation(int saturation) {
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			colorSettings.saturation = saturation;
		}
		catch (Exception e) {
			//ignore
		}
	}
	
	public int getBrightness2() {
		int result = DEFAULT_VALUE;
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			result = colorSettings.brightness;
		}
		catch (Exception e) {
			//ignore
		}
		return result;
	}

	public int getContrast2() {
		int result = DEFAULT_VALUE;
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			result = colorSettings.contrast;
		}
		catch (Exception e) {
			//ignore
		}
		return result;
	}

	public int getSaturation2() {
		int result = DEFAULT_VALUE;
		try {
			ColorSettings colorSettings = settings.get(0).get(0);
			result = colorSettings.saturation;
		}
		catch (Exception e) {
			//ignore
		}
		return result;
	}
	
	@Override
	public String toString() {
		// Built from the fallback getters, so it prints 50 for each value instead of throwing when
		// no entry exists.
		return "CamParams [getBrightness()=" + getBrightness2()
				+ ", getContrast()=" + getContrast2() + ", getSaturation()="
				+ getSaturation2() + "]";
	}
}
