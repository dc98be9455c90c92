/*
 * Holds white balance state in a nested list and gets or sets the mode and the red and blue gains
 * of entry [0][0]. Each accessor catches any failure in reaching that entry and logs it with the
 * Android logger, under the tag "WhiteBalance" with the method name. Setters then drop the value,
 * and getters return 50 for gains or "Auto" for the mode.
 */
package com.weldenor.video;

import android.util.Log;

import java.util.List;

public class WhiteBalance {
	
	/**
	 * Non-static inner class, so creating one needs an enclosing WhiteBalance instance.
	 */
	public class WhiteBalanceState {
		
		public String mode;
		
		public int gainRed;
		
		public int gainBlue;
		
	}
	
	public String label;
	
	public List<List<WhiteBalanceState>> groups;
	
	
	
	public int getGainRed() {
		int result = 50;
		
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			result = whiteBalanceState.gainRed;
		} catch (Exception e) {
			// e.getMessage() may be null, which string concatenation prints as "null".
			Log.e("WhiteBalance", "getGainRed " + e.getMessage());
		}
		
		return result;
		
	}
	
	public void setGainRed(int gainRed) {
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			whiteBalanceState.gainRed = gainRed;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setGainRed " + e.getMessage());
		}
		
	}
	
	public int getGainBlue() {
		int result = 50;
		
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			result = whiteBalanceState.gainBlue;
		} catch (Exception e) {
			Log.e("WhiteBalance", "getGainBlue " + e.getMessage());
			
		}
		
		return result;
		
	}
	
	public void setGainBlue(int gainBlue) {
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			whiteBalanceState.gainBlue = gainBlue;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setGainBlue " + e.getMessage());
		}
		
	}
	
	public String getMode() {
		String result = "Auto";
		
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			// A present entry with a null mode returns null rather than "Auto".
			result = whiteBalanceState.mode;
		} catch (Exception e) {
			Log.e("WhiteBalance", "getMode " + e.getMessage());
		}
		
		return result;
		
	}
	
	public void setMode(String mode) {
		try {
			WhiteBalanceState whiteBalanceState = groups.get(0).get(0);
			whiteBalanceState.mode = mode;
		} catch (Exception e) {
			Log.e("WhiteBalance", "setMode " + e.getMessage());
		}
		
	}
}
