package com.galveren.ienglish.speech.player;

import android.media.AudioFormat;

/**
 * How recorded PCM is played: sample rate, channels and bytes per sample (a, b, c are the same
 * three under their short names).
 */
public class AudioConfig {
    public int sampleRate;
    public int channels;
    public int bits;
    public int sampleSize;
    public int channelConfig;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int a;
    public int b;
    public int c;

    int rate() {
        return sampleRate > 0 ? sampleRate : (a > 0 ? a : 16000);
    }

    int channelMask() {
        if (channelConfig != 0) return channelConfig;
        int n = channels > 0 ? channels : b;
        return n == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
    }
}
