/*
 * Shared audio format constants, file extensions and two mixing gains that sum to 1.0.
 */
package com.sybelio.mix.library.util;

public class AudioConfig {

    public static final int SAMPLE_RATE = 44100;

    public static final int CHANNEL_MONO = 1;

    public static final int CHANNEL_STEREO = 2;

    public static final int BIT_DEPTH = 16;

    public static final int BUFFER_SIZE = 20480;

    public static final int MAX_SHORT_VALUE = 32768;

    public static final float PRIMARY_GAIN = 0.7f;

    public static final float SECONDARY_GAIN = 0.3f;

    public static final String PCM_EXTENSION = ".pcm";

    public static final String AAC_EXTENSION = ".aac";

    public static final String M4A_EXTENSION = ".m4a";

    public static final String MP4_EXTENSION = ".mp4";

    public static final String MP3_EXTENSION = ".mp3";

    /**
     * Stereo 16-bit rate: 44100 * 2 * 16 / 8 = 176400 bytes per second.
     */
    public static int BYTES_PER_SECOND = SAMPLE_RATE * CHANNEL_STEREO * BIT_DEPTH / 8;

    /**
     * Bytes per millisecond, truncated to 176; computed once at class load, so later changes to
     * BYTES_PER_SECOND do not update it.
     */
    public static int bytesPerUnit = BYTES_PER_SECOND / 1000;

    public static boolean enabled = true;

}
