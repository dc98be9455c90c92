package com.velvalix.booksdk.jni;

/**
 * Speed, pitch, rate and volume changer for 16-bit PCM (library booksdk_jni). putSamples takes interleaved samples,
 * availableBytes and receiveBytes hand back the processed audio as little-endian bytes.
 */
public class Sonic {
    static {
        System.loadLibrary("booksdk_jni");
    }

    private long handle;

    public Sonic(int sampleRate, int numChannels) {
        handle = nativeCreate(sampleRate, numChannels);
    }

    public void setSpeed(float speed) {
        nativeSet(handle, 0, speed);
    }

    public void setPitch(float pitch) {
        nativeSet(handle, 1, pitch);
    }

    public void setRate(float rate) {
        nativeSet(handle, 2, rate);
    }

    public void setVolume(float volume) {
        nativeSet(handle, 3, volume);
    }

    public void putSamples(short[] samples, int length) {
        nativePut(handle, samples, length);
    }

    public void flush() {
        nativeFlush(handle);
    }

    public int availableBytes() {
        return nativeAvailableBytes(handle);
    }

    public int receiveBytes(byte[] out, int maxBytes) {
        return nativeReceive(handle, out, maxBytes);
    }

    @Override
    protected void finalize() throws Throwable {
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
        super.finalize();
    }

    private static native long nativeCreate(int sampleRate, int numChannels);

    private static native void nativeSet(long handle, int what, float value);

    private static native void nativePut(long handle, short[] samples, int length);

    private static native void nativeFlush(long handle);

    private static native int nativeAvailableBytes(long handle);

    private static native int nativeReceive(long handle, byte[] out, int maxBytes);

    private static native void nativeDestroy(long handle);
}
