package com.sybelio.jzt.crypto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the app: formatting timestamps, parsing server times, durations and
 * day checks on stored timestamps (milliseconds).
 */
public class DateFormatter {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String PATTERN_DAY = "yyyy-MM-dd";
    public static final String DAY_PATTERN = "yyyyMMdd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String MESSAGE_TIME_PATTERN = "MM-dd HH:mm";
    public static final String TIME_FORMAT = "HH:mm";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * timeMillis is a timestamp in text; text that is no number is returned as it is.
     */
    public static String format(String timeMillis, String pattern) {
        try {
            return format(Long.parseLong(timeMillis), pattern);
        } catch (NumberFormatException e) {
            return timeMillis;
        }
    }

    public static String format(String pattern) {
        return formatNow(pattern);
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    public static String formatTimestamp(String timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    public static String formatDay(long timeMillis) {
        return format(timeMillis, PATTERN_DAY);
    }

    /** A length in seconds as minutes and seconds, e.g. 75 gives "01:15" (the recording screen's timer). */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long seconds) {
        return formatTime((int) seconds);
    }

    /**
     * Returns 0 for text that does not match the pattern.
     */
    public static long parseToMillis(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String toTimestamp(String time) {
        return String.valueOf(parseToMillis(time, PATTERN_DATE_TIME));
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static long daysSince(long timeMillis) {
        return (System.currentTimeMillis() - timeMillis) / DAY_MILLIS;
    }

    public static long minutesSince(long timeMillis) {
        return (System.currentTimeMillis() - timeMillis) / (60 * 1000);
    }

    public static boolean isDaysPassed(long timeMillis, int days) {
        return daysSince(timeMillis) >= days;
    }

    public static boolean isBeforeToday(long timeMillis) {
        return formatDay(timeMillis).compareTo(formatDay(System.currentTimeMillis())) < 0;
    }

    public static boolean isNotToday(long timeMillis) {
        return !formatDay(timeMillis).equals(formatDay(System.currentTimeMillis()));
    }

    public static boolean isNewDay(long timeMillis) {
        return isNotToday(timeMillis);
    }

    public static boolean isOutdated(long timeMillis) {
        return isNotToday(timeMillis);
    }

    public static boolean isExpired(long timeMillis) {
        return isNotToday(timeMillis);
    }
}
