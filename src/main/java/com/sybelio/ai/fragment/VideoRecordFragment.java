/*
 * Adds short-video camera recording through PLShortVideoRecorder on top of the video-playback
 * fragment. setupRecorder builds camera, microphone, encoder and record settings from RecordConfig
 * and prepares the recorder once the view exists. startRecording opens a section and attaches an
 * audio-frame listener that forwards each frame to recordEngine and schedules an automatic stop
 * once autoStopDelay has elapsed. stopRecording detaches that listener, ends the section and
 * stores a flag that onRecordStopped later reads to either delete the last section or stop
 * recordEngine. The recorder state callbacks log their events and post toasts through handler,
 * with ToastHelper mapping error codes to messages.
 */
package com.sybelio.ai.fragment;

import android.content.Context;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLAudioFrameListener;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.sybelio.download.CacheManager;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.library.recordengine.RecordParams;
import com.sybelio.logcore.Logger2;

import java.io.BufferedOutputStream;

/**
 * recordEngine, recording, recordStartTime, autoStopDelay and handler come from the parent class;
 * this class only reads and sets them as shown.
 */
public class VideoRecordFragment extends VideoPlayFragment implements PLRecordStateListener {
    protected String recordPath;
    /**
     * Set by stopRecording and read later in the onRecordStopped callback, so its value must stay
     * unchanged between the two.
     */
    protected boolean discardLastSection;
    BufferedOutputStream outputStream = null;
    protected boolean recording2;
    private PLShortVideoRecorder recorder;
    private PLFaceBeautySetting faceBeautySetting;
    private PLCameraSetting cameraSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLRecordSetting recordSetting;
    private double recordSpeed;
    protected GLSurfaceView surfaceView;
    protected PLAudioFrameListener audioFrameListener;
    protected Logger2 recordLogger = new Logger2(getClass().getSimpleName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent has set up the player view, so the play and record setups happen
        // in that order.
        setupRecorder();
    }

    private void setupRecorder() {
        audioFrameListener = new PLAudioFrameListener() {
            @Override
            public void onAudioFrameAvailable(byte[] bytes, long l) {
                // Every captured audio buffer is handed to recordEngine while the listener is
                // attached, meaning between startRecording and stopRecording.
                recordEngine.onBufferData(bytes);
                // For example, with recordStartTime 1000 and autoStopDelay 5000, a frame at 6000
                // gives 6000 − 1000 = 5000 ≥ 5000 and schedules a stop.
                if (System.currentTimeMillis() - recordStartTime >= autoStopDelay) {
                    // Each frame past the limit posts another task, so the task re-checks
                    // recording on the handler's thread before stopping.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recording) {
                                stopRecording();
                            }
                        }
                    });
                }
            }

            @Override
            public void onAudioRecordFailed(int errno) {

            }

        };
        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(VideoRecordFragment.this);

        // recordSpeeds[2] is 1.0, which is normal speed.
        recordSpeed = RecordConfig.recordSpeeds[2];

        // 摄像头采集参数
        cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        // Index 1 selects RATIO_16_9, and previewSizeLevels[2] selects PREVIEW_SIZE_LEVEL_480P.
        cameraSetting.setCameraPreviewSizeRatio(RecordConfig.previewRatios[1]);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfig.previewSizeLevels[2]);

        // 麦克风采集参数
        microphoneSetting = new PLMicrophoneSetting();
        microphoneSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        microphoneSetting.setSampleRate(RecordConfig.sampleRate);
        recordLogger.error("AUDIO_SAMPLERATE :" + RecordConfig.sampleRate);


        // 编码方式和码率等设置
        videoEncodeSetting = new PLVideoEncodeSetting(getContext());
        // Index 9 is VIDEO_ENCODING_SIZE_LEVEL_480P_3, and the same position in encodingSizeLabels
        // reads 848x480; bitrates[1] is 800 * 1000 = 800,000, matching bitrateLabels[1] "800Kbps".
        videoEncodeSetting.setEncodingSizeLevel(RecordConfig.encodingSizeLevels[9]);
        videoEncodeSetting.setEncodingBitrate(RecordConfig.bitrates[1]);
        videoEncodeSetting.setHWCodecEnabled(false);
        videoEncodeSetting.setEncodingFps(30);

        // 音频编码参数设置
        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        audioEncodeSetting.setChannels(RecordConfig.channelCount);
        audioEncodeSetting.setBitrate(16);
        // This 44100 matches RecordConfig.sampleRate, which the microphone uses above.
        audioEncodeSetting.setSampleRate(44100);

        // 录制参数设置
        recordSetting = new PLRecordSetting();
        // With speed 1.0 this is 1000 * 10000 * 1.0 = 10,000,000, in the same units as
        // minDuration's 2 * 1000.
        recordSetting.setMaxRecordDuration((long) (RecordConfig.maxDuration * recordSpeed));
        recordSetting.setVideoCacheDir(RecordConfig.cacheDir);
        recordSetting.setVideoFilepath(RecordConfig.cacheDir + System.currentTimeMillis() + "sv.mp4");

        // 美颜参数设置
        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        // 准备录制
        recorder.prepare(surfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        // The speed is applied after prepare, and it is the same value that scaled the maximum
        // duration.
        recorder.setRecordSpeed(recordSpeed);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after super.onResume has refreshed the player UI.
        resumeRecording();
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseRecording();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // super.onDestroy first releases all video players, and then the recorder is destroyed.
        recorder.destroy(false);
    }

    @Override
    public void onReady() {
        recordLogger.info("onReady");
    }

    @Override
    public void onError(final int code) {
        recordLogger.info("onError:" + code);
        // The toast is posted through handler instead of being shown on the thread that delivered
        // the callback; the analytics event below is sent directly.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showRecordError(getActivity(), code);
            }
        });
        StatsTracker.logEventSlots("m_yHlg90Q3", "video_record_err", new String[]{"record_err", "录制视频错误:" + code});
    }

    @Override
    public void onDurationTooShort() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showToast(getActivity(), "该视频段太短了");
            }
        });
    }

    @Override
    public void onRecordStarted() {
        recordLogger.info("record start time: " + System.currentTimeMillis());
    }

    @Override
    public void onRecordStopped() {
        // The flag chooses between two outcomes: when it is true the recorder drops the section
        // that just ended and recordEngine.stopRecord is not called; when it is false the section
        // is kept and recordEngine is stopped.
        if (discardLastSection) {
            recorder.deleteLastSection();
        } else {
            recordEngine.stopRecord();
        }
        recordLogger.info("record stop time: " + System.currentTimeMillis());
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        recordLogger.info("section increased incDuration: " + incDuration + " totalDuration: " + totalDuration
                + " sectionCount: " + sectionCount);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        recordLogger.info("section decreased decDuration: " + decDuration + " totalDuration: " + totalDuration
                + " sectionCount: " + sectionCount);
    }

    @Override
    public void onRecordCompleted() {
        recordLogger.info("onRecordCompleted");
        // The message says the total shooting duration has been reached, which is the limit set by
        // setMaxRecordDuration.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showToast(getActivity(), "已达到拍摄总时长");
            }
        });
    }

    protected void resumeRecording() {
        recorder.resume();
    }

    protected void pauseRecording() {
        recorder.pause();
    }

    /**
     * The audio listener is detached before endSection, so no frame arriving during shutdown
     * reaches recordEngine or posts another auto-stop; isSave becomes the flag that
     * onRecordStopped reads.
     */
    protected void stopRecording(boolean isSave) {
        discardLastSection = isSave;
        recorder.setAudioFrameListener(null);
        recorder.endSection();
        recording = false;
    }

    protected void startRecording(RecordParams recordParams) {
        // beginSection receives only the bare "<millis>.mp4" name, while recordPath stores it
        // prefixed with cacheDir.
        String filePath = System.currentTimeMillis() + ".mp4";
        this.recordPath = RecordConfig.cacheDir + filePath;
        // When beginSection returns false, none of the state below changes, and only the "cannot
        // start video recording" toast is shown.
        if (recorder.beginSection(filePath)) {
            recording = true;
            // recording and recordStartTime are set before the audio listener is attached, so the
            // first frame's elapsed-time check measures from this start.
            recordStartTime = System.currentTimeMillis();
            recordEngine.start(recordParams);
            recorder.setAudioFrameListener(audioFrameListener);
        } else {
            ToastHelper.showToast(getActivity(), "无法开始视频录制");

        }
    }


    public static class ToastHelper {
        public static void showToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        public static void showLongToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * Known recorder codes map to fixed Chinese messages; for example, 15 gives the
         * low-phone-memory text, and any unlisted code such as 9 falls to the default, which shows
         * the number after an "error code" label.
         */
        public static void showRecordError(Context context, int code) {
            String message;

            switch (code) {
                case 4:
                    message = "摄像头配置错误";
                    break;
                case 5:
                    message = "麦克风配置错误";
                    break;
                case 6:
                    message = "视频编码器启动失败";
                    break;
                case 7:
                    message = "音频编码器启动失败";
                    break;
                case 13:
                    message = "该文件没有视频信息！";
                    break;
                case 14:
                    message = "源文件路径和目标路径不能相同！";
                    break;
                case 15:
                    message = "手机内存不足";
                    break;
                case 16:
                    message = "当前机型暂不支持该功能";
                    break;
                case 17:
                    message = "视频解码器启动失败";
                    break;
                case 18:
                    message = "MUXER 启动失败, 请检查视频格式";
                    break;
                default:
                    message = "错误码： " + code;
            }
            showToast(context, message);
        }
    }

    /**
     * The label arrays run parallel to the value arrays at the same index; setupRecorder reads
     * only the value arrays and the scalar constants.
     */
    public static class RecordConfig {
        public static final long minDuration = 2 * 1000; // 最小录制时长
        /**
         * 1000 * 10000 = 10,000,000, fits easily in a long.
         */
        public static final long maxDuration = 1000 * 10000; // 最大录制时长
        public static final int channelCount = 1; // 设置录制模式，1表示单声道，2表示双声道
        public static final int sampleRate = 44100; // 设置采样率

        /**
         * Evaluated once when RecordConfig is first loaded, so the cache directory is read from
         * CacheManager a single time; every recording path is this string plus a file name.
         */
        public static final String cacheDir = CacheManager.getInstance().getCacheDirectory() + "/ShortVideo/";

        public static final String[] aspectRatios = {"4:3", "16:9",};
        public static final String[] encoderTypes = {"HW", "SW"};
        public static final String[] resolutionLabels = {"240P", "360P", "480P", "720P", "960P", "1080P", "1200P",};
        public static final String[] encodingSizeLabels = {"240x240", "320x240", "352x352", "640x352", "360x360",
                "480x360", "640x360", "480x480", "640x480", "848x480", "544x544", "720x544", "720x720", "960x720",
                "1280x720", "1088x1088", "1440x1088",};
        public static final String[] bitrateLabels = {"500Kbps", "800Kbps", "1000Kbps", "1200Kbps", "1600Kbps",
                "2000Kbps", "2500Kbps", "4000Kbps", "8000Kbps"};
        public static final String[] rotationLabels = {"0（可用作去除视频旋转信息）", "90", "180", "270"};
        public static final String[] channelLabels = {"单声道", "双声道"};
        public static final int[] channelOptions = {1, 2};

        public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] previewRatios = new PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[]{
                PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3, PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9};
        public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] previewSizeLevels = new PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[]{
                PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_240P, PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_360P,
                PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P, PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
                PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_960P, PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P,
                PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1200P};
        public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] encodingSizeLevels = new PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[]{
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_240P_1, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_240P_2,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_352P_1, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_352P_2,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_360P_1, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_360P_2,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_360P_3, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_2, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_3,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_544P_1, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_544P_2,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_2,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3, PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_1088P_1,
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_1088P_2
        };
        public static final int[] bitrates = new int[]{500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000,
                2500 * 1000, 4000 * 1000, 8000 * 1000};
        public static final int[] rotations = new int[]{0, 90, 180, 270};
        /**
         * setupRecorder uses index 2 (1.0), and the same value both scales the maximum duration
         * and sets the recorder's speed.
         */
        public static final double[] recordSpeeds = new double[]{0.25, 0.5, 1.0, 2.0, 4.0};
    }

}
