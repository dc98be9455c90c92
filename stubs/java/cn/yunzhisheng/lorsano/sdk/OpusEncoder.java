// Stand-in for the speech engine's Opus encoder (cn.yunzhisheng, not served): encodes 20 ms frames of 16 kHz mono
// 16-bit PCM (640 bytes) to Opus packets through Debian's libopus (native library yzs_speech). a(...) = encode(...).
package cn.yunzhisheng.lorsano.sdk;

public class OpusEncoder {
    static {
        System.loadLibrary("yzs_speech");
    }

    private long handle = nativeCreate(16000, 1);

    /** Encodes one frame into out; returns the packet length, or a negative libopus error. */
    public int encode(byte[] pcm, byte[] out) {
        return nativeEncode(handle, pcm, pcm.length, out);
    }

    public int a(byte[] pcm, byte[] out) {
        return encode(pcm, out);
    }

    /** Frees the encoder (the speech engine's AudioPipeline calls it on release). */
    public void destroy() {
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
        super.finalize();
    }

    private static native long nativeCreate(int sampleRate, int channels);

    private static native int nativeEncode(long handle, byte[] pcm, int length, byte[] out);

    private static native void nativeDestroy(long handle);
}
