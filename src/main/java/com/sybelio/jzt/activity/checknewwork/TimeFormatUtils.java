/*
 * Static helpers that turn dates, millisecond timestamps and second counts into text, and date
 * text back into milliseconds. Parsing and formatting use a new SimpleDateFormat built on each
 * call. Day-relative checks use android.text.format.Time, comparing year and day-of-year for "now"
 * with those of the given instant. Parse failures are printed and turned into a fallback value
 * rather than thrown.
 */
package com.sybelio.jzt.activity.checknewwork;

import android.text.format.Time;

import com.sybelio.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具类
 * 
 */
public class TimeFormatUtils {

	/**
	 * These are public, static and not final, so any code can reassign them; convertDateFormat
	 * reads DEFAULT_PATTEN at call time whenever a format argument is null or empty.
	 */
	public static String EMPTY_TEXT = "";
	public static String BLANK_TEXT = "";
	public static String DEFAULT_PATTEN = "";
	public static String SEPARATOR_TEXT = "";
	public static String UNIT_TEXT = "";
	public static String SUFFIX_TEXT = "";

	/**
	 * 按给定格式格式化当前系统时间
	 */
	public static String formatCurrentTime(String pattern) {
		Date currentTime = new Date();
		// Each call builds its own SimpleDateFormat, so no formatter instance is shared between
		// calls or threads.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(currentTime);
	}

	/**
	 * 把日期的String转换成其它格式
	 * 
	 * @param oldFormatStr
	 *            原格式
	 * @param toFormatStr
	 *            要转换的格式
	 */
	public static String convertDateFormat(String dateStr, String oldFormatStr, String toFormatStr) {
		// Null or empty input is returned unchanged without any parsing.
		if (dateStr != null && !dateStr.equals("")) {
			Date date = null;
			if (oldFormatStr == null || oldFormatStr.equals("")) {
				oldFormatStr = DEFAULT_PATTEN;
			}
			if (toFormatStr == null || toFormatStr.equals("")) {
				toFormatStr = DEFAULT_PATTEN;
			}
			SimpleDateFormat oldFormatDate = new SimpleDateFormat(oldFormatStr);
			SimpleDateFormat toFormatDate = new SimpleDateFormat(toFormatStr);
			try {
				date = oldFormatDate.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// If parsing failed, date stays null and the original dateStr is returned unchanged
			// instead of a converted string.
			if (date != null) {
				dateStr = toFormatDate.format(date);
			}
		}
		return dateStr;
	}

	/**
	 * 把日期字符串转成具体的毫秒数
	 * 
	 * @param time
	 *            待转换的时间字符串
	 * @param pattern
	 *            字符串当前样式
	 */
	public static long parseToMillis(String time, String pattern) {
		// Empty input or a parse failure leaves millis at 0, so callers receive 0 rather than an
		// exception.
		long millis = 0;
		if (!StringUtils.isEmpty(time)) {
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			try {
				millis = formatter.parse(time).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return millis;
	}

	/**
	 * 把毫秒数字符串按给定格式格式化
	 * 
	 * @param longTime
	 * @param pattern
	 * @return
	 */
	public static String formatMillisString(String longTime, final String pattern) {
		if (StringUtils.isEmpty(longTime)) {
			return ""; // 为空时返回空串
		}
		String pDate = "";
		// Non-numeric text makes Long.parseLong throw NumberFormatException, which is not caught
		// here; only ArrayIndexOutOfBoundsException from format is caught, leaving pDate at its
		// initial value.
		Date date = new Date(Long.parseLong(longTime));
		SimpleDateFormat originalFormat = new SimpleDateFormat(pattern);
		try {
			pDate = originalFormat.format(date);
		} catch (ArrayIndexOutOfBoundsException ex) {
		}
		return pDate;
	}

	/**
	 * 按给定格式格式化毫秒时间
	 * 
	 * @param millis
	 * @param pattern
	 * @return
	 */
	public static String formatMillis(long millis, String pattern) {
		Date date = new Date(millis);
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * 计算某个事件发生的时间距离当前时间
	 * 
	 * @param time
	 *            事件发生时间(毫秒)
	 * @return 描述时间，精确到分钟
	 */
	public static String getTimeAgo(long time) {
		long now = System.currentTimeMillis();
		// Elapsed time is truncated to whole seconds and cast to int; a time in the future gives
		// zero or a negative count.
		int second = (int) ((now - time) / 1000); // 秒数
		int minute = -1; // 分钟数
		int hour = -1; // 小时数

		if (second <= 0) { // 未来时间
			return "";
		}

		if (second < 60) { // 1分钟之内
			return "";
		}

		// Example: an event 150 seconds ago gives minute 2; one 3 hours 10 minutes ago gives
		// minute 190, hour 3; from 4 hours on, formatRelativeDay decides the text.
		minute = second / 60;
		if (minute < 60) { // 1小时之内
			return minute + "";
		}

		hour = minute / 60;
		if (hour < 4) { // 4小时之内
			return hour + "";
		}

		return formatRelativeDay(time);
	}

	/**
	 * 格式化时间为分秒，时间不小于1小时或为负时返回空串
	 * 
	 * @param allSecond
	 * @return
	 */
	public static String formatMinuteSecond(int allSecond) {
		String timeStr = null;
		// Only 0 to 3599 seconds are formatted. Example: 125 gives minute 2 and second 5, each
		// appended by the branch for values under or over 10.
		if (allSecond >= 60 * 60 || allSecond < 0) {
			return ""; // 超出范围，返回空串
		} else {
			int minute = allSecond / 60;
			if (minute < 10) {
				timeStr = "" + minute + "";
			}
			if (minute >= 10) {
				timeStr = minute + "";
			}
			int second = allSecond % 60;
			if (second < 10) {
				timeStr = timeStr + "" + second;
			}
			if (second >= 10) {
				timeStr = timeStr + second;
			}
		}
		return timeStr;
	}

	/**
	 * 把秒数格式化为时长文字
	 * 
	 * @param time
	 *            需要转换的时间
	 * @return 转换后的字符串
	 */
	public static String formatDurationHours(long time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		// Example: 3725 seconds gives minute 62 and remainder 5; since 62 > 60, hour 1 and minute
		// 2. An input of exactly 60 is not above 60 and falls through to the plain seconds branch.
		if (time > 60) {
			minute = (int) (time / 60);
			time = time % 60;
			if (minute > 60) {
				hour = minute / 60;
				minute = minute % 60;
				timeStr = hour + "" + minute + "" + time + "";
			} else {
				timeStr = minute + "" + time + "";
			}
		} else {
			timeStr = time + "";
		}
		return timeStr;
	}

	/**
	 * 把秒数格式化为时长文字
	 * 
	 * @param time
	 *            需要转换的时间
	 * @return 转换后的字符串
	 */
	public static String formatDurationMinutes(long time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		// Example: 150 seconds gives minute 2, remainder 30; minute is not above 60, so only
		// minutes and seconds are joined.
		if (time > 60) {
			minute = (int) (time / 60);
			time = time % 60;
			if (minute > 60) {
				hour = minute / 60;
				minute = minute % 60;
				timeStr = hour + "" + minute + "" + time + "";
			} else {
				timeStr = minute + "" + time + "";
			}
		} else {
			timeStr = time + "";
		}
		return timeStr;
	}

	/**
	 * 格式化时间格式(单位：分秒)
	 * 
	 * @param time
	 *            需要转换的时间
	 * @return 转换成分秒形式的字符串
	 */
	public static String formatMinutesSecondsCompact(long time) {
		int minutes = (int) (time / 60);
		int second = (int) (time % 60);

		// A zero part is dropped: 65 joins "1" and "5", 60 keeps only the minute part, and 0 drops
		// both.
		String mins = minutes == 0 ? "" : (minutes + "");
		String seconds = second == 0 ? "" : (second + "");
		return mins + seconds;
	}

	/**
	 * 相对当前时间的某一天的格式化，昨天、今天和其他日期分别格式化
	 * 
	 * @param time
	 * @return
	 */
	public static String formatRelativeDay(long time) {
		Time now = new Time();
		// thenYear and thenMonthday capture the current year and day-of-year before the same Time
		// object is reset to the given instant.
		now.set(System.currentTimeMillis());
		int thenYear = now.year;
		int thenMonthday = now.yearDay;
		now.set(time);
		int year = now.year;
		int monthDay = now.yearDay;
		// 如果是同一年
		if (year == thenYear) {
			// Within one year, a difference of 1 in day-of-year selects the previous-day branch
			// and 0 the same-day branch; other days, and other years, format the plain date. A
			// previous day across a year boundary uses the other-year branch.
			if (thenMonthday - monthDay == 1) {
				return "" + formatMillis(time, "");
			} else if (monthDay - thenMonthday == 0) {
				return "" + formatMillis(time, "");
			} else {
				// 其他日期按具体的日期显示
				return formatMillis(time, "");
			}
		} else { // 如果不是同个年份
			return formatMillis(time, "");
		}
	}

	/**
	 * 判断传入的时间点是否为当前日期的前一天或更早
	 * 
	 * @param time
	 * @return 如果是前一天或更早，返回true；否则返回false；
	 */
	public static boolean isEarlierDay(long time) {
		Time now = new Time();
		now.set(System.currentTimeMillis());
		int nowYear = now.year;
		int nowMonthday = now.yearDay;
		now.set(time);
		int monthDay = now.yearDay;
		// True for any earlier year, or the same year at least one day-of-year earlier; a later
		// day in the same year gives a negative difference and returns false.
		if (now.year < nowYear || now.year == nowYear && nowMonthday - monthDay >= 1) {
			return true;
		}
		return false;
	}

	/**
	 * 把毫秒数格式化为时分秒或分秒
	 * 
	 * @param millis
	 * @return
	 */
	public static String formatMillisClock(int millis) {
		String outTime;
		int hours;
		int minutes;
		// Example: 3725000 ms gives 3725 seconds, then minutes 62, seconds 5, hours 1, minutes 2;
		// hours > 0 picks the three-value format.
		int seconds = millis / 1000;
		minutes = seconds / 60;
		seconds %= 60;
		hours = minutes / 60;
		minutes %= 60;
		if (hours > 0) {
			outTime = String.format("", hours, minutes, seconds);
		} else {
			outTime = String.format("", minutes, seconds);
		}

		return outTime;
	}

	/**
	 * 把秒数格式化为时分秒或分秒
	 * 
	 * @param allSeconds
	 *            秒数
	 * @return 不足1小时返回分秒，否则返回时分秒
	 */
	public static String formatSecondsClock(int allSeconds) {
		String outTime;
		int hours;
		int minutes;
		int seconds = allSeconds;
		// Same split as formatMillisClock but starting from seconds: 125 gives minutes 2, seconds
		// 5, hours 0, so the two-value format is used.
		minutes = seconds / 60;
		seconds %= 60;
		hours = minutes / 60;
		minutes %= 60;
		if (hours > 0) {
			outTime = String.format("", hours, minutes, seconds);
		} else {
			outTime = String.format("", minutes, seconds);
		}

		return outTime;
	}
}
