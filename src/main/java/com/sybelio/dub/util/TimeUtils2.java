/*
 * Converts SRT-style subtitle timestamps to milliseconds.
 */
package com.sybelio.dub.util;

import com.sybelio.utils.StringUtils;

/**
 * 对应srt字幕
 *
 */
public class TimeUtils2 {
    public static int parseTimeToMillis(String startTime){
	int ms = 0;
	if (StringUtils.isEmpty(startTime)) {
	    return 0;
	}

	// Expects hh:mm:ss,mmm. Example: 01:02:03,456 gives (3600+120+3)*1000+456 = 3723456. Input
	// without a comma or without three colon-separated parts throws.
	String split[] = startTime.split(",");
	String timeSplit = split[0];
	String mss = split[1];

	split = timeSplit.split(":");
	int h = Integer.parseInt(split[0]);
	int m = Integer.parseInt(split[1]);
	int s = Integer.parseInt(split[2]);

	ms = (h * 60 * 60 + m * 60 + s) * 1000 + Integer.parseInt(mss);
	return ms;
    }
    
    public static void printSample(String[] split ){
	float ms = 20.0F;
	
	System.out.println("ms:" + ms);
    }
}
