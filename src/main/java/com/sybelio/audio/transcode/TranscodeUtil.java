package com.sybelio.audio.transcode;

/**
 * Each method returns true on success; paths are handed to native code as given.
 */
public class TranscodeUtil {
    static {
        // Load order is kept: the lame and audioencoder libraries are loaded before trans.
        System.loadLibrary("mp3lame_3.99.5");
        System.loadLibrary("audioencoder");
        System.loadLibrary("trans");
    }

    /***
     * @param inputName 输入视频名字
     * @param outputName 输出视频名字
     * @param displaySize 显示视频尺寸  分辨率比率
     * @param frameRate   帧率
     */
    public static native boolean transcode(String inputName, String outputName, boolean displaySize, float frameRate);


    /***
     * mp3 文件到pcm文件
     *
     * @param inputName  输入mp3 文件
     * @param outputName 输出pcm文件
     */
    public static native boolean mp3ToPcm(String inputName, String outputName);


    /***
     * pcm文件到aac文件
     *
     * @param inputName  输入 pcm文件
     * @param outputName 输出 aac文件
     */
    public static native boolean pcmToAac(String inputName, String outputName, int channleCount, int sampleRate);


    /***
     * fdk aac  pcm文件转码aac 
     *
     * @param inputName  输入pcm文件路径
     * @param outputName 输出aac文件路径
     * @param channleCount 声道数
     * @param sampleRate 采样率
     * @param bps 比特率
     */
    public static native boolean fdkPcmToAac(String inputName, String outputName, int channleCount, int sampleRate, int bps);
}
