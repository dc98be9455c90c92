package com.sybelio.library.recordengine.util;

/**
 * Volume level 0..100 of 16-bit little-endian samples, from their mean square.
 */
public class VolumeUtil {

    public static int calculateVolume(byte[] buffer, int length) {
        if (buffer == null || length < 2) {
            return 0;
        }
        double sum = 0;
        int count = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (double) sample * sample;
            count++;
        }
        double mean = sum / count;
        if (mean < 1) {
            return 0;
        }
        // 10*log10 of the mean square spans 0..~90 dB for 16-bit audio
        int volume = (int) (10 * Math.log10(mean) * 100 / 90);
        return Math.max(0, Math.min(100, volume));
    }

    public static int calculateVolume(short[] buffer, int length) {
        if (buffer == null || length <= 0) {
            return 0;
        }
        byte[] bytes = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            bytes[2 * i] = (byte) buffer[i];
            bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
        }
        return calculateVolume(bytes, bytes.length);
    }
}
