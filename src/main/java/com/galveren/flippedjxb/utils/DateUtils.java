package com.galveren.flippedjxb.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /** Milliseconds of a date in the given pattern; 0 when it cannot be read. */
    public static long stringToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
