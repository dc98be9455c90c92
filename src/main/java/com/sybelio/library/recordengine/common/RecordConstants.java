package com.sybelio.library.recordengine.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Error codes of the recording engines: engine codes mapped to record codes, and the message
 * shown for each record code.
 */
public class RecordConstants {

    public static final Map<Integer, Integer> errorCodeMap = new HashMap<>();
    public static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorCodeMap.put(1, -201);
        errorCodeMap.put(2, -1003);
        errorCodeMap.put(3, -101);
        errorCodeMap.put(4, 30402);

        errorMessages.put(-101, "网络连接失败，请检查网络");
        errorMessages.put(-104, "录音时间太短");
        errorMessages.put(-201, "录音初始化失败");
        errorMessages.put(-1003, "没有录音权限");
        errorMessages.put(-3004, "录音参数错误");
        errorMessages.put(30402, "上传文件不存在。");
    }
}
