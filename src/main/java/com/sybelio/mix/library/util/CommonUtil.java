/*
 * Static helpers for formatting durations and timestamps, checking for empty text, testing for the
 * main thread, and converting or mixing 16-bit PCM samples between byte pairs and shorts in either
 * byte order. The mixing methods decode each byte pair with bytesToShort and then combine the two
 * samples.
 */
package com.sybelio.mix.library.util;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {

    /**
     * Minutes appear only when nonzero and seconds are not zero-padded: 125 gives 2′5″ and 45
     * gives 45″.
     */
    public static String formatDuration(int seconds) {
        int s1 = seconds % 60;
        int m1 = seconds / 60;
        return (m1 != 0 ? String.valueOf(m1) + "′" : "") + String.valueOf(s1) + "″";
    }

    public static String currentTimestamp() {
        long curTime = System.currentTimeMillis();
        // A new formatter is built per call and uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(curTime);
    }

    public static String formatTimestamp(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(time);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static byte[] shortToBytes(short v, boolean isBigEndian) {
        byte[] targets = new byte[2];
        if (isBigEndian) {
            targets[1] = (byte) (v & 0xff);  //低16位的低8位
            targets[0] = (byte) (((short) (v >> 8)) & 0xff);  //低16位的高8位
        } else {
            targets[0] = (byte) (v & 0xff);  //低16位的低8位
            targets[1] = (byte) (((short) (v >> 8)) & 0xff);  //低16位的高8位
        }
        return targets;
    }

    /**
     * Big-endian treats b1 as the high byte: (0x01, 0x02) gives 258 big-endian and 513
     * little-endian.
     */
    public static short bytesToShort(byte b1, byte b2, boolean isBigEndian) {
        short v = 0;
        if (isBigEndian) {
            v = (short)(v | b1 & 0xff);
            v = (short)(v << 8 | b2 & 0xff);
        } else {
            v = (short)(v | b2 & 0xff);
            v = (short)(v << 8 | b1 & 0xff);
        }
        return v;
    }

    public static byte[] mixToBytes(byte b1, byte b2, byte b3, byte b4, boolean isBigEndian) {
        short sh1 = bytesToShort(b1, b2, isBigEndian);
        short sh2 = bytesToShort(b3, b4, isBigEndian);
        // Halving each sample before adding keeps the sum in short range: 32767 / 2 + 32767 / 2 =
        // 32766.
        return shortToBytes((short) (sh1 / 2 + sh2 / 2), isBigEndian);
    }

    public static short mixToShort(byte b1, byte b2, byte b3, byte b4, boolean isBigEndian) {
        short sh1 = bytesToShort(b1, b2, isBigEndian);
        short sh2 = bytesToShort(b3, b4, isBigEndian);
        return (short) (sh1 / 2 + sh2 / 2);
    }

    public static short blendToShort(byte b1, byte b2, byte b3, byte b4, float w1, float w2, boolean isBigEndian) {
        short s1 = bytesToShort(b1, b2, isBigEndian);
        short s2 = bytesToShort(b3, b4, isBigEndian);
        // Weights are applied in float and the result truncates toward zero; with weights summing
        // to 1, such as 0.7 and 0.3, it stays in short range, while larger sums can wrap on the
        // cast.
        return (short) (w1 * s1 + w2 * s2);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static byte[] shortsToBytes(short[] v, boolean isBigEndian) {
        return shortsToBytes(v, v.length, isBigEndian);
    }

    public static byte[] shortsToBytes(short[] v, int count, boolean isBigEndian) {
        // Counts above the array length are clamped, so at most v.length samples are converted,
        // two bytes each.
        count = count > v.length ? v.length : count;
        byte[] targets = new byte[2 * count];
        byte b1, b2;
        for (int i = 0; i < count; ++i) {
            b1 = (byte) (v[i] & 0xff);
            b2 = (byte) (((short) (v[i] >> 8)) & 0xff);
            if (isBigEndian) {
                targets[2 * i + 1] = b1;
                targets[2 * i] = b2;
            } else {
                targets[2 * i] = b1;
                targets[2 * i + 1] = b2;
            }
        }
        return targets;
    }
}
