/*
 * Holds rate and picture settings in a nested list and exposes the qp, crf, quality and bitrate of
 * entry [0][0]. The setters for bitrate, crf and quality each zero the other two, so after any of
 * them at most one of the three is nonzero; setQp leaves them alone. All accessors catch a missing
 * entry, and the getters then return 0.
 */
package com.weldenor.video;

import java.util.List;

public class UploadResponse {
	
	/**
	 * Fields are package-private. Apart from qp, crf, quality and bitrate, none of them has an
	 * accessor here.
	 */
	public static class RateSettings {
		
		int qp;
		int crf;
		
		int quality;
		
		int bitrate;
		
		int maxBitrate;
		int minBitrate;
		
		int brightness;
		int saturation;
		int contrast;
		int sharpness;
		
		int height;
		int width;
		
		float ratio;
		int delay;
		
		IntArrayHolder matrix;
		
		boolean enabled;
		
		
	}
	
	public static class IntArrayHolder {
		
		int [] values;
	}
	
	public String name;
	public List<List<RateSettings>> groups;
	
	public int getQp() {
		int result = 0;
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			result = rateSettings.qp;
		} catch (Exception e) {
			//ignore
		}
		return result;
	}
	
	public int getCrf() {
		int result = 0;
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			result = rateSettings.crf;
		} catch (Exception e) {
			//ignore
		}
		return result;
	}
	
	public int getQuality() {
		int result = 0;
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			result = rateSettings.quality;
		} catch (Exception e) {
			//ignore
		}
		return result;
	}
	
	public int getBitrate() {
		int result = 0;
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			result = rateSettings.bitrate;
		} catch (Exception e) {
			//ignore
		}
		return result;
	}
	
	
	
	/**
	 * Sets qp without clearing bitrate, crf or quality.
	 */
	public void setQp(int qp) {
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			rateSettings.qp = qp;
		} catch (Exception e) {
			//ignore
		}
	}
	
	/**
	 * For example, setCrf(23) followed by setBitrate(4000) leaves the entry with bitrate 4000, crf
	 * 0 and quality 0.
	 */
	public void setBitrate(int bitrate) {
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			rateSettings.bitrate = bitrate;
			rateSettings.crf = 0;
			rateSettings.quality = 0;
		} catch (Exception e) {
			//ignore
		}
	}
	
	public void setCrf(int crf) {
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			rateSettings.bitrate = 0;
			rateSettings.crf = crf;
			rateSettings.quality = 0;
		} catch (Exception e) {
			//ignore
		}
	}
	
	public void setQuality(int quality) {
		try {
			RateSettings rateSettings = groups.get(0).get(0);
			rateSettings.bitrate = 0;
			rateSettings.crf = 0;
			rateSettings.quality = quality;
		} catch (Exception e) {
			//ignore
		}
	}
}
