/*
 * Callbacks a record engine uses to report to its client: start, volume, recognition result, stop
 * with the audio URL and result JSON, errors with a code, and cancellation.
 */
package com.sybelio.library.recordengine;

import com.sybelio.library.recordengine.common.RecordEventType;

public interface RecordListener {
    /**
     * 录音开始
     */
    void onRecordBegin(String id);

    /**
     * 录音音量
     */
    void onVolume(int volume);

    /**
     * 录音结束
     */
    void onRecordStop(String id, String url, String resultJson, RecordEventType ret);

    /**
     * 录音声音识别结果
     */
    void onRecordResult(String result);

    /**
     * 录音发生异常状态
     */
    void onRecordError(String id, RecordEventType ret, int errorCode);

    /**
     * 录音被取消
     */
    void notifyCancel();
}
