// Stand-in for the Qiniu short-video SDK (not served): the recorder is a plain device stand-in. There is no camera or
// encoder here, so nothing is captured, but it keeps the sections the app records (their lengths by the clock,
// scaled by the record speed) and gives the state callbacks the app waits for, on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener stateListener;
    private PLAudioFrameListener audioFrameListener;
    private PLRecordSetting recordSetting;
    private double speed = 1.0;
    private boolean prepared;
    private long sectionStart = -1;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setAudioFrameListener(PLAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public void setRecordSpeed(double recordSpeed) {
        speed = recordSpeed;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
            PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
            PLFaceBeautySetting faceBeautySetting, PLRecordSetting setting) {
        recordSetting = setting;
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onReady();
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
        if (sectionStart >= 0) {
            endSection();
        }
    }

    public boolean beginSection(String filePath) {
        if (!prepared || sectionStart >= 0 || totalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        sectionStart = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onRecordStarted();
                }
            }
        });
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        final long length = (long) ((System.currentTimeMillis() - sectionStart) * speed);
        sectionStart = -1;
        sections.add(length);
        final long total = totalDuration();
        final int count = sections.size();
        final boolean complete = total >= recordSetting.getMaxRecordDuration();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onRecordStopped();
                    stateListener.onSectionIncreased(length, total, count);
                    if (complete) {
                        stateListener.onRecordCompleted();
                    }
                }
            }
        });
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty()) {
            return false;
        }
        final long length = sections.remove(sections.size() - 1);
        final long total = totalDuration();
        final int count = sections.size();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onSectionDecreased(length, total, count);
                }
            }
        });
        return true;
    }

    public void destroy(boolean clearSections) {
        prepared = false;
        sectionStart = -1;
        if (clearSections) {
            sections.clear();
        }
    }

    private long totalDuration() {
        long total = 0;
        for (long s : sections) {
            total += s;
        }
        return total;
    }
}
