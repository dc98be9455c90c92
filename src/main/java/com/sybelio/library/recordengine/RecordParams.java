/*
 * Holds the settings a record engine needs as a Gson-mapped object, with JSON keys given by the
 * SerializedName annotations; for example, recordId maps to "id" and appKey to "appkey".
 * RecordFormat nests the channel count, sample rate and app key. SelfRecordEngine turns a channel
 * count of 2 into one channel setting and any other count into another. voiceOutSidePcm defaults
 * to false.
 */
package com.sybelio.library.recordengine;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 录音引擎所需配置参数
 */
public class RecordParams {

    public static final String SERVER_TYPE = "server";
    public static final String NORMAL_TYPE = "normal";

    //默认字符串
    public static final String EMPTY_VALUE = "";

    public static class RecordFormat {
        @SerializedName("channels")
        public int channels;

        @SerializedName("sampleRate")
        public int sampleRate;

        @SerializedName("appkey")
        public String appKey;

    }

    @SerializedName("id")
    public String recordId;

    //评测文本
    @SerializedName("voiceText")
    public String voiceText;

    //评测类型
    @SerializedName("model")
    public String model;

    //评测引擎
    @SerializedName("voiceEngine")
    public String voiceEngine;

    //精度/得分准备度系数
    @SerializedName("voiceCoefficient")
    public String voiceCoefficient;

    //中英文
    @SerializedName("voiceType")
    public String voiceType;

    @SerializedName("expand")
    public Map expand;

    @SerializedName("voiceRecordFormat")
    public RecordFormat voiceRecordFormat;

    @SerializedName("voiceOutSidePcm")
    public boolean voiceOutSidePcm = false;
}
