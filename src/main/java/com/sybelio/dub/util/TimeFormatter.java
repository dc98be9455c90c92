/*
 * Formats past timestamps as short Chinese relative labels, falling back to a yyyy-MM-dd date.
 */
package com.sybelio.dub.util;

import android.text.format.Time;

import com.sybelio.utils.DateFormatUtils;

public class TimeFormatter {
    
    public static String formatDate(long time) {
	Time now = new Time();
	now.set(System.currentTimeMillis());
	int nowYear = now.year;
	int nowYearDay = now.yearDay;

	now.set(time);
	int toYear = now.year;
	int toYearDay = now.yearDay;
	// In the same year and up to three days back, the result is the day difference followed by 天前,
	// so day 100 against day 98 gives 2天前. Other years and older dates give the formatted date.
	return toYear == nowYear ? nowYearDay - toYearDay <= 3 ? nowYearDay - toYearDay + "天前" : DateFormatUtils.format(time, "yyyy-MM-dd")
		: DateFormatUtils.format(time, "yyyy-MM-dd");
    } 
    
    public static String formatRelativeTime(long optime) {
	// Anything under a minute, future times included, shows as one minute. At 24 hours or more,
	// formatDate takes over.
	int secs = (int) ((System.currentTimeMillis() - optime) / 1000);
	String formateStr = ""; 
	if(secs<=0){
	    return  "1分钟前";
	}
	if (secs < 60){
	    return  "1分钟前";
	}
	    
	
	int minutes = secs / 60;
	if(minutes<60){
	    return minutes + "分钟前";
	}
	
	
	int hours = minutes / 60;
	if(hours<24){
	    return hours + "小时前";
	}else{
	   //显示日期
	   formateStr = formatDate(optime);
	}

	return formateStr;
    }
}
