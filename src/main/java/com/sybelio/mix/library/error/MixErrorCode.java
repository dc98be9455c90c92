/*
 * Defines the error vocabulary shared by the mixing and conversion code: message strings and
 * integer codes that are used in pairs. PCMEncoder reports each failure by passing one integer and
 * one message to its listener's onError. For example, a missing path gives errorCodeOne with
 * fileNotExists, a failed file creation gives errorCodeTwo with createFileFailed, and a failed
 * encoder setup gives errorCodeThree with encoderInitFailed. An unexpected exception gives
 * errorCodeMinusOne with the exception's own message. The integers run from 0 to 16, plus -1. The
 * strings go out verbatim, so changing their wording changes what listeners receive.
 */
package com.sybelio.mix.library.error;

/***
 * 
 * <p>
 * 功 能：错误码
 * </p>
 */
public class MixErrorCode {
    /**
     * 采样率不支持
     */
    public static final String sampleRateNotSupported = "Sample rate not support";

    /**
     * 采样位不支持
     */
    public static final String bitSampleRateNotSupported = "Bit sample rate not support";

    /**
     * 声道数量不支持
     */
    public static final String channelNotSupported = "Channel not support";

    /**
     * 音频格式不支持
     */
    public static final String audioTypeNotSupported = "Audio type not support";

    /**
     * 视频格式不支持
     */
    public static final String videoTypeNotSupported = "VIDOE type not support";

    /**
     * 参数为空
     */
    public static final String parameterNull = "Parameter can't null";

    /**
     * Message for the case numbered errorCodeTen below: a mixing call made with a null MixListener
     * argument.
     */
    public static final String mixListenerParameterNull = "MixListener parameter can't NULL";

    /**
     * Message for the case numbered errorCodeEight: an audio input and a video input that cannot
     * be combined.
     */
    public static final String audioVideoMixNotSupported = "Audio and Video can't be mixed";

    /**
     * Message for the case numbered errorCodeNine: two audio inputs that cannot be combined.
     */
    public static final String audiosMixNotSupported = "Audios can't be mixed";

    /**
     * Message paired with errorCodeFourteen, for a failure during format conversion.
     */
    public static final String fileFormatTranslateFailed = "File format translate fialed";

    /**
     * Message paired with errorCodeFifteen, for a failure while converting a file suffix.
     */
    public static final String fileSuffixTranslateFailed = "File suffix translate fialed";

    /**
     * Generic fallback text for exceptions that have no more specific entry here.
     */
    public static final String otherException = "Other Exception";

    /**
     * 错误码 0 正常输出
     */
    public static final int errorCodeZero = 0;

    /**
     * 错误码 1 文件未找到
     */
    public static final int errorCodeOne = 1;

    /**
     * 错误码 2 创建文件失败
     */
    public static final int errorCodeTwo = 2;

    /**
     * 错误码 3 编码器初始化失败
     */
    public static final int errorCodeThree = 3;

    /**
     * 错误码 4 读写文件异常
     */
    public static final int errorCodeFour = 4;

    /**
     * 错误码 5 PCM转换文件采样率不同
     */
    public static final int errorCodeFive = 5;

    /**
     * 错误码 6 PCM转换文件信息有误
     */
    public static final int errorCodeSix = 6;

    /**
     * 错误码 7 PCM转换文件头不匹配
     */
    public static final int errorCodeSeven = 7;

    /**
     * 错误码 8 声音或视频文件有一个不支持混合
     */
    public static final int errorCodeEight = 8;

    /**
     * 错误码 9 两个声音文件有一个不支持混合
     */
    public static final int errorCodeNine = 9;

    /**
     * 错误码 10 混合方法的MixListener参数为NULL
     */
    public static final int errorCodeTen = 10;

    /**
     * 错误码 11 两个视频长度不同，音频较长
     */
    public static final int errorCodeEleven = 11;

    /**
     * 错误码 12 两个视频长度不同，视频较长
     */
    public static final int errorCodeTwelve = 12;

    /**
     * 错误码 13 视频不存在
     */
    public static final int errorCodeThirteen = 13;

    /**
     * 错误码 14 格式转换过程出现异常
     */
    public static final int errorCodeFourteen = 14;

    /**
     * 错误码 15 后缀转换过程出现异常
     */
    public static final int errorCodeFifteen = 15;

    /**
     * 错误码 16 输入的参数有问题
     */
    public static final int errorCodeSixteen = 16;

    /**
     * 错误码 -1 代码执行出现问题
     */
    public static final int errorCodeMinusOne = -1;

    /**
     * 错误码 文件空间不足
     */
    public static final String notEnoughSpace = "Not enough space";

    /**
     * 错误码 文件不存在
     */
    public static final String fileNotExists = "File not exists";

    /**
     * 错误码 创建文件失败
     */
    public static final String createFileFailed = "Create file failed";

    /**
     * 错误码 编码器初始化失败
     */
    public static final String encoderInitFailed = "Exception while initializing PCMEncoder";

    /**
     * 错误码 文件操作出现异常
     */
    public static final String fileOperationException = "File operation exception";

    /**
     * 错误码 PCM文件采样率不一致
     */
    public static final String pcmSampleRateDifferent = "PCM-Files sampleRate different";

    /**
     * 错误码 PCM文件信息读取错误
     */
    public static final String pcmFileInfoError = "PCM-File info error";

    /**
     * 错误码 文件不是PCM格式
     */
    public static final String fileNotPcm = "File format is not PCM";

}
