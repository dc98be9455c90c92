package com.sybelio.audio;

/**
 * Lame编码
 */
public class LameUtil {
	static {
        // The native library must be loaded before any native method below is called; a missing
        // library fails class initialization with UnsatisfiedLinkError.
        System.loadLibrary("mp3lame_3.99.5");
    }
	
    /***
     * 调用lame初始化
     */
    public static void init(int inSamplerate, int inChannel ,int outSamplerate ,int outBitrate) {
            // Uses quality 2 for the encoder; every other parameter is passed through unchanged.
            init(inSamplerate, inChannel, outSamplerate, outBitrate, 2);
    }

    public static native void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality);

    /***
     * PCM数据编码成MP3数据
     * @param buffer_l
     * 			左声道
     * @param buffer_r 
     * 			右声道
     * @param samples 
     * 			每个声道的短整数数量
     * @param mp3buf 
     * 			接收转码MP3数据
     * @return 
     * 			转码MP3数据大小
     */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    /***
     * 结束PCM转码MP3，并将结果数据刷入到MP3数据缓存
     * @param mp3buf mp3数据缓冲区
     * @return int
     */
    public static native int flush(byte[] mp3buf);

    /***
     * 清理Lame资源
     */
    public static native void close();
}
