// Stand-in for the speech engine's voice activity detector (cn.yunzhisheng, not served): an energy detector over
// 10 ms frames of 16 kHz mono 16-bit PCM (native library yzs_speech). a(frame) = 1 for voice, 0 for silence;
// a() = release.
package cn.yunzhisheng.vad;

public class VAD {
    static {
        System.loadLibrary("yzs_speech");
    }

    private long handle;

    public VAD(int frontTimeoutMs, int backTimeoutMs) {
        handle = nativeCreate(frontTimeoutMs, backTimeoutMs);
    }

    public int a(byte[] frame) {
        return handle == 0 ? 0 : nativeProcess(handle, frame, frame.length);
    }

    public void a() {
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
    }

    private static native long nativeCreate(int frontTimeoutMs, int backTimeoutMs);

    private static native int nativeProcess(long handle, byte[] frame, int length);

    private static native void nativeDestroy(long handle);
}
