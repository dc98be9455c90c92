// Stand-in for the Qiniu short-video SDK (not served): the microphone settings the recorder is given.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    private int channelConfig = 16;
    private int sampleRate = 44100;

    public PLMicrophoneSetting setChannelConfig(int config) {
        channelConfig = config;
        return this;
    }

    public PLMicrophoneSetting setSampleRate(int rate) {
        sampleRate = rate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
