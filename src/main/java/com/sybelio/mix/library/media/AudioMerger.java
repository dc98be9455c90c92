/*
 * Chains an audio export in three stages. PcmMixer mixes the source PCM files into one PCM file,
 * which is encoded to AAC by FdkAacEncoder while useLibmad is true (the default) or otherwise by
 * AacEncoder, and Mp4Editor then muxes the AAC into the video at outputPath. Each stage starts the
 * next from its success callback, and any failure goes to the MergeListener with a prefix naming
 * the failed stage. The shared startTime is reset at each stage, so elapsed times are logged per
 * stage.
 */
package com.sybelio.mix.library.media;

import android.util.Log;

import com.sybelio.mix.library.util.FileHelper;
import com.sybelio.mix.library.util.TimeUtil;

import java.util.List;

/**
 * 生成一个视频
 */

public class AudioMerger {
    private static AudioMerger instance;
    private String inputPath;
    private List<String> pcmFiles;
    private String pcmPath;
    private String aacPath;
    private String videoPath;
    private String outputPath;
    private List<Integer> durations;
    private List<Integer> offsets;
    private long startTime;
    /**
     * Chooses the encoder after mixing: true sends the PCM through FdkAacEncoder, false through
     * the MediaCodec-based AacEncoder.
     */
    private boolean useLibmad = true;

    public static AudioMerger getInstance() {
        if (instance == null) {
            instance = new AudioMerger();
        }
        return instance;
    }

    private String tempPath;

    /**
     * Stores the inputs for startMix and keeps the durations list given here in offsets, so it
     * must be called before startMix.
     */
    public void setup(String tempPath, List<String> pcmFiles, List<Integer> durations, String pcmPath,
            String videoPath, String outputPath) {
        this.inputPath = tempPath;
        this.pcmFiles = pcmFiles;
        this.pcmPath = pcmPath;
        this.offsets = durations;
        this.videoPath = videoPath;
        this.outputPath = outputPath;
    }

    public boolean isUseLibmad() {
        return useLibmad;
    }

    public void setUseLibmad(boolean useLibmad) {
        this.useLibmad = useLibmad;
    }

    public void setDurations(List<Integer> durations) {
        this.durations = durations;
    }

    /**
     * The list from setup reaches PcmMixer.setDurations, and the one from setDurations reaches
     * setOffsets. Each later stage is launched from onSuccess, so it runs on whatever thread the
     * mixer calls back on.
     */
    public void startMix() {
        PcmMixer.getInstance().setSources(inputPath, pcmFiles, pcmPath);
        PcmMixer.getInstance().setDurations(offsets);
        PcmMixer.getInstance().setOffsets(durations);
        startTime = System.currentTimeMillis();
        PcmMixer.getInstance().mixTracks(true, new MixCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                TimeUtil.logElapsedWithType(startTime, "composeMixAudio");
                if (isUseLibmad()) {
                    encodeLibmad();
                } else {
                    encodeHard();
                }

            }

            @Override
            public void onError(String e) {
                // Without a listener, a mixing error is dropped silently.
                if (listener != null) {
                    e = errorPrefixThird + e;
                    listener.onError(e);
                }
            }
        });
    }

    // 系统MediaCodec编码成AAC
    public void encodeHard() {
        startTime = System.currentTimeMillis();
        // The AAC file sits beside the PCM file, so /x/mix.pcm becomes /x/mix.aac. replace changes
        // every ".pcm" in the path, and a path without one is left unchanged.
        aacPath = pcmPath.replace(".pcm", ".aac");
        AacEncoder.getInstance().setPaths(pcmPath, aacPath);
        FileHelper.deleteFile(aacPath);
        // The callback is set on the shared AacEncoder before start(), so it replaces whatever an
        // earlier caller registered.
        AacEncoder.getInstance().setCallback(new AacEncoder.Callback() {
            @Override
            public void onResult(boolean result, String msg) {
                if (result) {
                    TimeUtil.logElapsedWithType(startTime, "mergeHardPcmToAAc");
                    aacToMp4(aacPath);
                } else {
                    if (listener != null) {
                        msg = errorPrefixSecond + msg;
                        listener.onError(msg);
                    }
                    Log.e("CommonAudiodA", "beginMergeMp4All：" + msg);
                }
            }
        });
        AacEncoder.getInstance().start();
    }

    // fdkaac 编码成aac
    public void encodeLibmad() {
        startTime = System.currentTimeMillis();
        aacPath = pcmPath.replace(".pcm", ".aac");
        FdkAacEncoder.getInstance().setPaths(pcmPath, aacPath);
        FileHelper.deleteFile(aacPath);
        FdkAacEncoder.getInstance().setListener(new FdkAacEncoder.Callback() {
            @Override
            public void onResult(boolean result, String msg) {
                if (result) {
                    TimeUtil.logElapsedWithType(startTime, "mergeLibmadPcmToAAc");
                    aacToMp4(aacPath);
                } else {
                    if (listener != null) {
                        msg = errorPrefixSecond + msg;
                        listener.onError(msg);
                    }
                    Log.e("CommonAudiodA", "beginMergeMp4All：" + msg);
                }
            }
        });
        FdkAacEncoder.getInstance().start();
    }

    /**
     * Returns null until one of the encode methods has run.
     */
    public String getAacPath() {
        return aacPath;
    }

    // Mp4Editor生成 音频+视频
    private void mergeToMp4(String audioPath) {
        Mp4Editor.getInstance().setListener(new Mp4Editor.EditListener() {
            @Override
            public void onSuccess() {
                Log.e("beginMergeMp4", "合成成功");
                if (listener != null) {
                    listener.onSuccess();
                    onMergeFinished();
                }
            }

            @Override
            public void onError(String e) {
                if (e != null) {
                    Log.e("beginMergeMp4", e);
                }
                e = errorPrefixFirst + e;
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
        Mp4Editor.getInstance().mergeTracksFromFiles(audioPath, videoPath, outputPath);
    }

    /**
     * Muxes the finished AAC with the video at videoPath into outputPath, replacing the shared
     * Mp4Editor listener.
     */
    private void aacToMp4(String aacPath) {
        startTime = System.currentTimeMillis();
        Mp4Editor.getInstance().setListener(new Mp4Editor.EditListener() {
            @Override
            public void onSuccess() {
                Log.e("beginMergeMp4", "合成成功");
                // onMergeFinished runs only when a listener is registered, right after that
                // listener's onSuccess.
                if (listener != null) {
                    TimeUtil.logElapsedWithType(startTime, "mergeAacToMp4");
                    listener.onSuccess();
                    onMergeFinished();
                }
            }

            @Override
            public void onError(String e) {
                if (e != null) {
                    Log.e("beginMergeMp4", e);
                }
                // String concatenation turns a null message into the text "null" after the prefix.
                e = errorPrefixFirst + e;
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
        Mp4Editor.getInstance().muxAacIntoVideo(aacPath, videoPath, outputPath);
    }

    /**
     * The prefixes mark the failed stage: First for muxing into the video, Second for AAC
     * encoding, Third for PCM mixing.
     */
    public static final String errorPrefixFirst = "合成视频错误:";

    public static final String errorPrefixSecond = "音频转换AAC错误:";

    public static final String errorPrefixThird = "音频转换错误:";

    /**
     * Empty hook called after a successful merge; subclasses can override it.
     */
    public void onMergeFinished() {

    }

    private MergeListener listener;

    public void setListener(MergeListener listener) {
        this.listener = listener;
    }

    public interface MergeListener {
        void onSuccess();

        void onError(String error);
    }

}
