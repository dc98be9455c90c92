package com.weldenor.video;

import java.util.ArrayList;
import java.util.List;

public class TextOverlay {
	
	public class OverlayItem {
		
		String text;
		List<Integer> limits;
		int extra;
		int mode;
	}
	
	public class OverlayGroup {
		
		List<OverlayItem> items;
	}
	
	public String text;
	
	public List<OverlayGroup> groups;
	
	@Deprecated
	public TextOverlay(String text) {
		// The single item gets mode 1 and two limits of 10000; extra stays 0.
		groups = new ArrayList<TextOverlay.OverlayGroup>();
		OverlayItem overlayItem = new OverlayItem();
		overlayItem.mode = 1;
		overlayItem.text = escapeUnicode(text);
		overlayItem.limits = new ArrayList<Integer>();
		overlayItem.limits.add(10000);
		overlayItem.limits.add(10000);
		
		List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
		overlayItems.add(overlayItem);
		
		OverlayGroup overlayGroup = new OverlayGroup();
		overlayGroup.items = overlayItems;
		
		groups.add(overlayGroup);
	}


	// Characters above 0xFF are written as \\u escapes
	private static String escapeUnicode(String text){
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c=text.charAt(i);
            if(c >=0 && c<= 255){
                result.append(c);
            }else{
                result.append(String.format("\\u%04x", (int) c));
            }
        }
        return result.toString();
    } 
	
	/**
	 * Leaves groups null, so setMode and setText do nothing and getMode returns 0 until groups is
	 * assigned.
	 */
	public TextOverlay() {
		
	}
	
	public int getMode() {
		
		int result = 0;
		
		try {
			OverlayGroup overlayGroup = groups.get(0);
			OverlayItem overlayItem = overlayGroup.items.get(0);
			
			result = overlayItem.mode;
			
		} catch (Exception e) {
			// ignore
		}
		
		return result;
	}
	
	public void setMode(int mode) {
		try {
			OverlayGroup overlayGroup = groups.get(0);
			OverlayItem overlayItem = overlayGroup.items.get(0);
			
			overlayItem.mode = mode;
			
		} catch (Exception e) {
			// ignore
		}
	}
	
	public void setText(String text) {
		try {
			OverlayGroup overlayGroup = groups.get(0);
			OverlayItem overlayItem = overlayGroup.items.get(0);
			
			overlayItem.text = escapeUnicode(text);
			// Replaces the limits with a fresh list of 10000 and 10000 on every call, matching the
			// constructor's defaults.
			overlayItem.limits = new ArrayList<Integer>();
			overlayItem.limits.add(10000);
			overlayItem.limits.add(10000);
			
		} catch (Exception e) {
			// ignore
		}
	}

}
