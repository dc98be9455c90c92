// Stand-in for the voice tool's AudioTool (not served; native library voicetool). VAD over 16 kHz mono 16-bit PCM:
// vad_init(endSilenceSeconds, ...), vad_cal(pcm, len) = -2 not started, -1 no voice yet, 0 voice, 1 voice ended by
// endSilenceSeconds of silence; vad_exit. Opus: opus_init, opus_set_chan, opus_set_freq, encode_pcm (20 ms frames,
// each packet led by its length in two little-endian bytes; rates Opus lacks are resampled to 48 kHz), opus_exit;
// encoding goes through Debian's libopus.
package com.a17zuoye.voicetool;

public class AudioTool {
    static {
        System.loadLibrary("voicetool");
    }

    public static native int vad_init(double endSilenceSeconds, int arg1, int arg2);

    public static native int vad_cal(byte[] pcm, int length);

    public static native int vad_exit();

    public static native int opus_init(int mode);

    public static native int opus_set_chan(int channels);

    public static native int opus_set_freq(int sampleRate);

    public static native byte[] encode_pcm(byte[] pcm, int length);

    public static native int opus_exit(int mode);
}
