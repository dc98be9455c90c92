package com.sybelio.mix.library.util;

/**
 * 16 位 PCM 采样与字节的换算和混音
 */
public class PcmUtils {

    public static short toSample(byte b0, byte b1, boolean bigEndian) {
        if (bigEndian) {
            return (short) (((b0 & 0xff) << 8) | (b1 & 0xff));
        }
        return (short) (((b1 & 0xff) << 8) | (b0 & 0xff));
    }

    public static byte[] toBytes(short[] samples, boolean bigEndian) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            byte low = (byte) (samples[i] & 0xff);
            byte high = (byte) ((samples[i] >> 8) & 0xff);
            bytes[i * 2] = bigEndian ? high : low;
            bytes[i * 2 + 1] = bigEndian ? low : high;
        }
        return bytes;
    }

    /**
     * 两路采样按各自音量相加，超出 16 位范围时截断
     */
    public static short mixSamples(byte a0, byte a1, byte b0, byte b1, float volumeA, float volumeB, boolean bigEndian) {
        float mixed = toSample(a0, a1, bigEndian) * volumeA + toSample(b0, b1, bigEndian) * volumeB;
        if (mixed > Short.MAX_VALUE) {
            mixed = Short.MAX_VALUE;
        } else if (mixed < Short.MIN_VALUE) {
            mixed = Short.MIN_VALUE;
        }
        return (short) mixed;
    }
}
