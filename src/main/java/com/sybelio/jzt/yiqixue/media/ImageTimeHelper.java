package com.sybelio.jzt.yiqixue.media;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat time labels (today: time; yesterday; this year: month-day; else full date) and chat image
 * display sizes.
 */
public class ImageTimeHelper {

    private static final int MAX_SIDE = 400;
    private static final int MIN_SIDE = 120;

    public static String formatRelativeDate(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return time;
            } else if (days == 1) {
                return "昨天 " + time;
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Fits the image into MAX_SIDE on its long side, keeping at least MIN_SIDE on the short side. */
    public static ScaledImage getScaledSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new ScaledImage(MIN_SIDE, MIN_SIDE);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        int w = Math.max(MIN_SIDE, Math.round(width * scale));
        int h = Math.max(MIN_SIDE, Math.round(height * scale));
        return new ScaledImage(w, h);
    }
}
