/*
 * Integer error and status codes for recording and playback. AudioPlayer passes errorMinus103 when
 * storage is not mounted and error30403 when recording cannot start or yields no data. It passes
 * error30401 for other recording failures.
 */
package com.sybelio.mix.library.recorder;

public class RecordErrorCode {


    public static final int errorMinus101 = -101;  // 未初始化录音类

    public static final int errorMinus103 = -103;  // 无法读写储存卡

    public static final int errorMinus104 = -104;  // 录音参数错误

    public static final int errorMinus105 = -105;  // 录音文件创建失败

    public static final int errorMinus201 = -201;  // 正在录音，请先停止

    /**
     * Playback errors reach callbacks as the text "30900" through onPlayStop, not as this int.
     */
    public static final int error30900 = 30900;    // 播放出现异常

    public static final int error30401 = 30401;  // 监听录音状态异常

    public static final int error30402 = 30402;  // 录音文件创建失败

    public static final int error30403 = 30403;  // 录音启动失败

    public static final int errorMinus1001 = -1001;  // 没有录音权限

    public static final int errorMinus1003 = -1003;  // 读写文件出错

    public static final int errorMinus3004 = -3004;  // 麦克风无效输入

    public static final int error30100 = 30100;    //文件不存在

    public static final int error30101 = 30101;    // 播放器无效

    public static final int error30102 = 30102;    // 开始播放失败

    public static final int error30103 = 30103;    // 结束播放失败

    public static final int error30104 = 30104;    // 异步播放未支持，请更换Android 设备

    public static final int error30107 = 30107;    //OSS未初始化

    public static final int error30301 = 30301;  // 不支持的音频格式

    public static final int error30302 = 30302;  // 不支持的采样位数

    public static final int error30303 = 30303;  // 不支持的采样频率

    /**
     * The small positive values here are status codes rather than errors.
     */
    public static final int codeOne = 1;  // 正在播放

    public static final int codeTwo = 2;  // 录音已停止

}
