// Stand-in for the Qiniu short-video SDK (not served): the audio encoding settings the recorder is given.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean hwCodec = true;
    private int channels = 1;
    private int bitrate;
    private int sampleRate = 44100;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodec = enabled;
        return this;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public PLAudioEncodeSetting setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PLAudioEncodeSetting setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }
}
