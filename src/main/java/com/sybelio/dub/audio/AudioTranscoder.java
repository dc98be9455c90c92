/*
 * Converts raw 16-bit little-endian PCM files to MP3 through the LameUtil encoder, starting a new
 * background thread for each conversion. A shared instance from getInstance holds the sample
 * rates, channel count and bit depth set by configure or useDefaultConfig. convertToMp3 reads
 * those fields on its worker thread, so they should be set before a conversion and left alone
 * while one runs. Each chunk that is read is split into left and right shorts, encoded, and the
 * MP3 bytes are appended to the output. After the loop, LameUtil.flush writes the last frames, and
 * the callback receives the output path or the exception message.
 */
package com.sybelio.dub.audio;

import com.sybelio.audio.LameUtil;
import com.sybelio.mix.library.util.AppResources;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 公共音频转码管理器
 * 职责：管理PCM到MP3的转码
 * 提供统一的音频转码接口
 */
public class AudioTranscoder {

    
    private static final String TAG = "CommonAudioTranMananger";
    
    // 单例实例
    private static AudioTranscoder instance = null;
    
    // 转码相关设置
    private int inputSampleRate = 0;
    private int outputSampleRate = 0;
    private int bitDepth = 0;
    /**
     * Starts at 1, so convertToMp3 takes the single-channel branch until configure sets another
     * count; any value other than 1 takes the stereo branch.
     */
    private int channelCount = 1;

    
    /**
     * 获取单例实例
     * @return 音频转码管理器实例
     */
    public static synchronized AudioTranscoder getInstance() {
        if (instance == null) {
            instance = new AudioTranscoder();
        }
        return instance;
    }
    
    /**
     * 使用默认录音配置
     */
    public void useDefaultConfig() {
        // 默认使用44.1kHz采样率，16位深度，双声道
        configure(HIGH_SAMPLE_RATE, 
                 HIGH_SAMPLE_RATE, 
                 STEREO, 
                 BIT_DEPTH_16);
    }
    
    /**
     * 配置转码参数
     * 
     * @param inputSampleRate 输入采样率
     * @param outputSampleRate 输出采样率
     * @param channelCount 声道数
     * @param bitDepth 位深度
     */
    public void configure(int inputSampleRate, int outputSampleRate, int channelCount, int bitDepth) {
        this.inputSampleRate = inputSampleRate;
        this.outputSampleRate = outputSampleRate;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
    }

    
    /**
     * 将PCM文件转码为MP3文件
     * 
     * @param pcmPath PCM文件路径
     * @param mp3Path MP3文件路径
     * @param callback 转码结果回调
     */
    public void convertToMp3(String pcmPath, final String mp3Path, final TranscodeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化LAME编码器
                LameUtil.init(inputSampleRate, channelCount, outputSampleRate, bitDepth);
                
                // 882000 bytes hold 220500 four-byte frames per read; a read may return fewer
                // bytes, and only bytesRead bytes are used.
                byte[] buffer = new byte[882000]; // PCM读取缓冲区
                // 7200 + 882000 * 1.25 = 1109700 bytes, sized from the PCM buffer so that the
                // output of one encode call fits.
                byte[] mp3buffer = new byte[(int) (7200.0 + buffer.length * 1.25)]; // LAME编码缓冲区
                
                try {
                    // 打开输入输出文件
                    FileInputStream inputStream = AppResources.openInputStream(pcmPath);
                    FileOutputStream outputStream = AppResources.openOutputStream(mp3Path);
                    
                    int bytesRead = 0;
                    int bytesEncoded = 0;
                    
                    // 循环读取和编码PCM数据

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        if (channelCount == 1) {
                            // 单声道模式
                            short[] shortBuffer = extractLeftChannel(buffer, bytesRead);
                            
                            // 编码为MP3，单声道使用同一个缓冲区作为左右声道
                            bytesEncoded = LameUtil.encode(shortBuffer, shortBuffer, bytesRead / 4, mp3buffer);
                            
                            // A result of 0 or less ends the loop early, yet the code below still
                            // flushes, closes the files and reports success.
                            if (bytesEncoded > 0) {
                                outputStream.write(mp3buffer, 0, bytesEncoded);
                            } else {

                                break;
                            }
                        } else {
                            // 立体声模式
                            short[] left = extractLeftChannel(buffer, bytesRead);
                            short[] right = extractRightChannel(buffer, bytesRead);
                            
                            // 编码为MP3
                            bytesEncoded = LameUtil.encode(left, right, bytesRead / 4, mp3buffer);
                            
                            if (bytesEncoded > 0) {
                                outputStream.write(mp3buffer, 0, bytesEncoded);
                            } else {

                                break;
                            }
                        }
                    }
                    
                    // 刷新并完成编码
                    bytesEncoded = LameUtil.flush(mp3buffer);
                    if (bytesEncoded > 0) {
                        outputStream.write(mp3buffer, 0, bytesEncoded);
                    }
                    
                    // 关闭文件流
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    
                    if (callback != null) {
                        // The second argument is always an empty string on this path.
                        callback.onSuccess(mp3Path, "");
                    }
                    
                } catch (Exception e) {

                    if (callback != null) {
                        // Passes only the message, which can be null for an exception created
                        // without one.
                        callback.onError(e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }
    
    /**
     * 将字节数组转换为短整型数组
     * 
     * @param bRefArr 字节数组
     * @param iOutLen 有效数据长度
     * @return 短整型数组
     */
    private static short[] bytesToShorts(byte[] bRefArr, int iOutLen) {
        short[] sRet = new short[iOutLen / 2];
     
        int sLen = iOutLen;
        byte bLoop = 0;
     
        int i = 0;
        int k = 0;
        while (i < sLen) {
            bLoop = 0;
            k = 0;
            // Masking with 0xff stops the low byte being sign-extended; byte 0x80 becomes 128, not
            // -128.
            sRet[i / 2] = (short) (bRefArr[i + bLoop++] & 0xff); // 获得最低字节
            // 获得最高字节
            k = bRefArr[i + bLoop] << 8 & 0xFF00;
            // The shift binds before the mask, so k keeps only the high byte in bits 8 to 15.
            // OR-ing it in and casting to short restores the sign, so the pair 0xFF, 0xFF reads as
            // -1.
            sRet[i / 2] = (short) (sRet[i/2] | k);
            i += 2;
        }
        return sRet;
    }

    /**
     * 提取立体声的左声道
     * 
     * @param bRefArr 字节数组
     * @param iOutLen 有效数据长度
     * @return 左声道数据
     */
    private static short[] extractLeftChannel(byte[] bRefArr, int iOutLen) {
        // Frames are 4 bytes each, left sample first; a 10-byte read gives 2 samples, and the
        // trailing partial frame is skipped.
        short[] sRet = new short[iOutLen / 4]; // 左声道数据
     
        int sLen = iOutLen / 4 * 4;
        byte bLoop = 0;
     
        int i = 0;
        int k = 0;
        while (i < sLen) {
            bLoop = 0;
            k = 0;
            // Same two-byte decode as bytesToShorts, applied to bytes 0 and 1 of each frame; i / 4
            // is the frame index.
            sRet[i / 4] = (short) (bRefArr[i + bLoop++] & 0xff); // 获得最低字节
            // 获得最高字节
            k = bRefArr[i + bLoop] << 8 & 0xFF00;
            sRet[i / 4] = (short) (sRet[i/4] | k);
            i += 4;
        }
        return sRet;
    }
    
    /**
     * 提取立体声的右声道
     * 
     * @param bRefArr 字节数组
     * @param iOutLen 有效数据长度
     * @return 右声道数据
     */
    private static short[] extractRightChannel(byte[] bRefArr, int iOutLen) {
        // Reads bytes 2 and 3 of each frame. A 10-byte read sets sLen to 8, so i takes the values
        // 2 and 6 and fills indices 0 and 1, the same count as the left channel.
        short[] sRet = new short[iOutLen / 4]; // 右声道数据
     
        int sLen = iOutLen / 4 * 4;
        byte bLoop = 0;
     
        // 从第3个字节开始，每4个字节为一组
        int i = 2; // 起始位置偏移2字节，即从第3个字节开始
        int k = 0;
        // Since sLen is a multiple of 4, the test i < sLen keeps i + 1 inside the last whole
        // frame.
        while (i < sLen) {
            bLoop = 0;
            k = 0;
            sRet[i / 4] = (short) (bRefArr[i + bLoop++] & 0xff); // 获得最低字节
            // 获得最高字节
            k = bRefArr[i + bLoop] << 8 & 0xFF00;
            sRet[i / 4] = (short) (sRet[i/4] | k);
            i += 4;
        }
        return sRet;
    }
    
    /**
     * 转码回调接口
     */
    public interface TranscodeCallback {
        /**
         * 转码成功回调
         * 
         * @param mp3Path MP3文件路径
         * @param extra 附加信息
         */
        void onSuccess(String mp3Path, String extra);
        
        /**
         * 转码失败回调
         * 
         * @param errorMsg 错误信息
         */
        void onError(String errorMsg);
    }

    
    // ==================== 常量定义 ====================
    // 采样率常量
    public static final int LOW_SAMPLE_RATE = 16000;    // 16kHz
    /**
     * useDefaultConfig passes this value as both the input and the output rate.
     */
    public static final int HIGH_SAMPLE_RATE = 44100;   // 44.1kHz
    private static final int DEFAULT_INPUT_SAMPLE_RATE = LOW_SAMPLE_RATE;    // 默认输入采样率
    private static final int DEFAULT_OUTPUT_SAMPLE_RATE = HIGH_SAMPLE_RATE;  // 默认输出采样率
    
    // 位深度常量
    public static final int BIT_DEPTH_16 = 16;          // 16位
    
    // 声道常量
    public static final int MONO = 1;                   // 单声道
    /**
     * Any channel count other than MONO makes convertToMp3 split each frame into separate left and
     * right arrays.
     */
    public static final int STEREO = 2;                 // 立体声
    
    // 缓冲区大小
    public static final int BUFFER_SIZE = 20480; // 缓冲区大小（字节）

}
