/*
 * Describes video streams as a list of groups, each holding entries that pair encoding parameters
 * with stream info. The first entry of group 0 is the first stream, and the first entry of group 1
 * is the second stream. Methods turn resolution labels such as "720P", codec strings and
 * rate-control indexes into width, height, codec, profile and rateControl values. Apart from
 * getStreamParams, none of the methods catches failures. The needed groups, entries and non-null
 * params must therefore exist before a call, or it throws.
 */
package com.weldenor.video;

import java.util.List;

public class VideoConfig {
	
	public static class StreamParams {
		
		public int width;
		public int height;
		public String profile;
		public String codec;
		public String rateControl;
		public int bitrate;
		public int frameRate;
		public int gop;
		public String pixelFormat;
		public int extra;
		public int quality;
	}
	
	public static class StreamInfo {
		
		public String label;
		public int count;
	}
	
	public static class StreamEntry {
		
		public StreamParams params;
		public StreamInfo info;
	}
	
	public static class StreamGroup {
		
		public List<StreamEntry> entries;
	}
	
	public String name;
	
	/**
	 * Index 0 is used by the first-stream methods and index 1 by the Second methods; each uses
	 * only entries.get(0) of its group.
	 */
	public List<StreamGroup> streams;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null instead of throwing when streams, the first group or its first entry is
	 * missing.
	 */
	public StreamParams getStreamParams() {
		StreamParams params = null;
		try {
			params = streams.get(0).entries.get(0).params;
		} catch (Exception e) {
			//ignore
		}
		return params;
	}
	
	/**
	 * Unknown labels, such as lowercase "720p" or null, leave width and height unchanged. The
	 * stream lookup runs first, so a missing stream throws even for an unknown label.
	 */
	public void setResolution(String resolution) {
		StreamParams streamParams = streams.get(0).entries.get(0).params;
		
		if("1080P".equals(resolution)) {
			streamParams.width = 1920;
			streamParams.height = 1080;
		}
		else if("720P".equals(resolution)) {
			streamParams.width = 1280;
			streamParams.height = 720;
		}
		else if("480P".equals(resolution)) {
			streamParams.width = 720;
			streamParams.height = 480;
		}
		else if("360P".equals(resolution)) {
			streamParams.width = 640;
			streamParams.height = 360;
		}
		else if("144P".equals(resolution)) {
			streamParams.width = 256;
			streamParams.height = 144;
		}
		
	}
	
	/**
	 * HP is tested before BP, so a string containing both yields High; a string with neither, such
	 * as "H265", gets Main. The matching is case-sensitive.
	 */
	private void applyProfile(String codecString) {
		
		if(codecString == null) return;
		
		if(codecString.contains("HP")) {
			streams.get(0).entries.get(0).params.profile = "High";
		}
		else if(codecString.contains("BP")) {
			streams.get(0).entries.get(0).params.profile = "Baseline";
		}
		else {
			streams.get(0).entries.get(0).params.profile = "Main";
		}
	}

	/**
	 * For example, "H264HP" gives codec H.264 and profile High, while "H265" gives H.265 and Main.
	 * A null string changes nothing, and the profile is always set after the codec.
	 */
	public void setCodec(String codecString) {

		if(codecString == null) return;
		
		if(codecString.contains("H265")) {
			streams.get(0).entries.get(0).params.codec = "H.265";
		}
		else {
			streams.get(0).entries.get(0).params.codec = "H.264";
		}
		
		
		applyProfile(codecString);
	}

	public void setRateControl(String rateControl) {
		streams.get(0).entries.get(0).params.rateControl = rateControl;
	}
	
	/**
	 * Indexes 0 to 2 select H.264 with the Baseline, Main and High profiles; every other index,
	 * negative ones included, selects H.265 Main. Unlike the codec-string setters, this writes to
	 * the params passed in, not to a stream in streams.
	 */
	public void setProfileIndex(StreamParams params, int index) {
		if(index==0) {
			params.codec = "H.264";
			params.profile = "Baseline";
		}
		else if(index==1) {
			params.codec = "H.264";
			params.profile = "Main";
		}
		else if(index==2) {
			params.codec = "H.264";
			params.profile = "High";
		}
		else {
			params.codec = "H.265";
			params.profile = "Main";
		}
		
	}
	
	/**
	 * CBR maps to 0 and VBR to 1. Any other value, null included, also maps to 0, so 0 covers both
	 * CBR and unrecognized modes.
	 */
	public int getRateControlMode(StreamParams params) {
		int result = 0;
		String rc = params.rateControl;
		
		if("CBR".equals(rc)) {
			result = 0;
		}
		else if("VBR".equals(rc)) {
			result = 1;
		}
		
		return result;
	}
	
	/**
	 * Reverses getRateControlMode for 0 and 1; any nonzero index, negative ones too, gives VBR.
	 */
	public void setRateControlIndex(StreamParams params, int index) {
		
		if(index==0) 
			params.rateControl = "CBR";
		else
			params.rateControl = "VBR";
	}
	
	/**
	 * Stores the reference itself, so later changes made through streamParams2 show up in the
	 * second stream.
	 */
	public void setSecondStreamParams(StreamParams streamParams2) {
		streams.get(1).entries.get(0).params = streamParams2;
	}
	
	public StreamParams getSecondStreamParams() {
		return streams.get(1).entries.get(0).params;
	}

	public void setSecondRateControl(String rateControl) {
		streams.get(1).entries.get(0).params.rateControl = rateControl;
	}

	
	/**
	 * Same mapping as setCodec, applied to streams.get(1).
	 */
	public void setSecondCodec(String codecString) {
		
		if(codecString == null) return;
		
		if(codecString.contains("H265")) {
			streams.get(1).entries.get(0).params.codec = "H.265";
		}
		else {
			streams.get(1).entries.get(0).params.codec = "H.264";
		}
		
		
		applySecondProfile(codecString);
	}

	private void applySecondProfile(String codecString) {
		
		if(codecString == null) return;
		
		if(codecString.contains("HP")) {
			streams.get(1).entries.get(0).params.profile = "High";
		}
		else if(codecString.contains("BP")) {
			streams.get(1).entries.get(0).params.profile = "Baseline";
		}
		else {
			streams.get(1).entries.get(0).params.profile = "Main";
		}
	}

	/**
	 * Same labels and sizes as setResolution, applied to the second stream.
	 */
	public void setSecondResolution(String resolution) {

		StreamParams streamParams = streams.get(1).entries.get(0).params;
		
		if("1080P".equals(resolution)) {
			streamParams.width = 1920;
			streamParams.height = 1080;
		}
		else if("720P".equals(resolution)) {
			streamParams.width = 1280;
			streamParams.height = 720;
		}
		else if("480P".equals(resolution)) {
			streamParams.width = 720;
			streamParams.height = 480;
		}
		else if("360P".equals(resolution)) {
			streamParams.width = 640;
			streamParams.height = 360;
		}
		else if("144P".equals(resolution)) {
			streamParams.width = 256;
			streamParams.height = 144;
		}
		
	
	}

	/**
	 * This setter and the two below it write only to the second stream; the first stream has no
	 * matching setters here.
	 */
	public void setSecondFrameRate(int frameRate) {
		streams.get(1).entries.get(0).params.frameRate = frameRate;
	}
	
	public void setSecondBitrate(int bitrate) {
		streams.get(1).entries.get(0).params.bitrate = bitrate;
	}
	
	public void setSecondGop(int gop) {
		streams.get(1).entries.get(0).params.gop = gop;
	}

}
