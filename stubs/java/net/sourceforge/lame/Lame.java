// Stand-in for the LAME Android binding net.sourceforge.lame.Lame (not served): MP3 encoding of 16-bit little-endian
// PCM through Debian's libmp3lame (native library mp3lame_3.99.5). Results are byte counts, negative on error.
package net.sourceforge.lame;

public class Lame {
    static {
        System.loadLibrary("mp3lame_3.99.5");
    }

    public static native int initializeEncoder(int sampleRate, int numChannels);

    public static native int encode(byte[] leftChannel, byte[] rightChannel, int samples, byte[] mp3Buffer,
            int bufferSize);

    public static native int flushEncoder(byte[] mp3Buffer, int bufferSize);

    public static native int closeEncoder();
}
