package com.velvalix.booksdk.tool;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Wraps raw PCM (16 kHz, mono, 16 bit by default) in a WAV header. */
public class PcmToWavUtil {
    private final int sampleRate;
    private final int channels;

    public PcmToWavUtil() {
        this(16000, 1);
    }

    public PcmToWavUtil(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** Writes outPath as a WAV file holding the PCM of inPath; false on failure. */
    public boolean pcmToWav(String inPath, String outPath) {
        try (InputStream in = new FileInputStream(inPath); OutputStream out = new FileOutputStream(outPath)) {
            long dataLen = new java.io.File(inPath).length();
            out.write(header(dataLen));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private byte[] header(long dataLen) {
        long byteRate = 16L * sampleRate * channels / 8;
        long riffLen = dataLen + 36;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putLittleEndian(h, 4, riffLen, 4);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putLittleEndian(h, 16, 16, 4);
        putLittleEndian(h, 20, 1, 2);
        putLittleEndian(h, 22, channels, 2);
        putLittleEndian(h, 24, sampleRate, 4);
        putLittleEndian(h, 28, byteRate, 4);
        putLittleEndian(h, 32, channels * 2, 2);
        putLittleEndian(h, 34, 16, 2);
        put(h, 36, "data");
        putLittleEndian(h, 40, dataLen, 4);
        return h;
    }

    private static void put(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void putLittleEndian(byte[] b, int off, long v, int n) {
        for (int i = 0; i < n; i++) b[off + i] = (byte) (v >> (8 * i));
    }
}
