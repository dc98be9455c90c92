/*
 * Holds state for an audio playback session in public static fields that every caller in the
 * process shares, without instances or locking. Two reset methods cover different groups.
 * resetSession restores the listen-and-record fields: load state, book, page and unit ids, record
 * lists and counters. resetAllState restores the point-read fields: tips, play mode, path lists,
 * sentence-group indices, counters and the result map. downloadNoSpace, currentUnitName and
 * resultArray are reset by neither method.
 */
package com.sybelio.jzt.audio;

import com.sybelio.jzt.bean.ListenBookDetailData;
import com.sybelio.jzt.bean.UnitInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitResourceInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadVoiceInfo;
import com.sybelio.jzt.pointread.bean.ParentTipInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 音频播放会话期间记录各种状态
 */

public class AudioSessionState {

    /**
     * 无效的索引值
     */
    public static final int INVALID_INDEX = -1;


    /**
     * 当前播放的音频描述
     */
    public static String currentTitle;
    /**
     * 当前播放的音频url
     */
    public static String currentAudioPath = "";


    /**
     * 重试次数
     */
    public static int retryCount = 0;


    /**
     * 分音频资源的存放路径
     */
    public static ArrayList<String> pathList = new ArrayList<String>();

    /**
     * 单词音频资源集合
     */
    public static ArrayList<String> wordPaths = new ArrayList<String>();
    /**
     * 句子音频资源集合
     */
    public static ArrayList<String> sentencePaths = new ArrayList<String>();

    /**
     * 句子文字集合
     */
    public static ArrayList<String> textPaths = new ArrayList<String>();


    /**
     * 数据加载状态
     */
    public static DataLoadState loadState = DataLoadState.UnKnow;

    /**
     * 听说读写类型
     */
    public static String languageCode = "ENGLISH";

    /**
     * Reset to "" by resetSession.
     */
    public static String recordPath = "";

    /**
     * Reset to null by resetSession.
     */
    public static String prevUnitId;

    /**
     * Reset to null by resetSession.
     */
    public static String bookId;

    /**
     * -1 (INVALID_INDEX) means no page; resetSession restores it.
     */
    public static int lastPageIndex = -1;

    /**
     * -1 (INVALID_INDEX) means no unit; resetSession restores it.
     */
    public static int lastUnitIndex = -1;

    /**
     * Starts null but resetSession sets it to "".
     */
    public static String pageId;

    /**
     * Starts null but resetSession sets it to "".
     */
    public static String pageName;

    // 当前正在录音
    public static boolean isRecording = false;

    /**
     * Reset to false by resetSession.
     */
    public static boolean isPaused = false;

    /**
     * resetSession replaces this and the other lists with new instances rather than clearing them,
     * so code holding an old reference keeps the old contents.
     */
    public static List<String> resourceList = new ArrayList<>();

    public static List<String> wordList = new ArrayList<String>();
    public static List<String> sentenceList = new ArrayList<String>();

    /**
     * Replaced with a new empty list by resetSession.
     */
    public static List<ListenBookDetailData> detailList = new ArrayList<ListenBookDetailData>();


    /**
     * Reset to null by resetSession.
     */
    public static UnitInfo unitInfo;

    /**
     * 0 means not started; resetSession restores it.
     */
    public static long startTime = 0;
    public static boolean isCompleted = false;
    /** Set when a lesson download failed for lack of storage space. */
    public static boolean downloadNoSpace = false;
    /**
     * Reset to false by resetSession.
     */
    public static boolean isLoading = false;

    /**
     * -1 means no position; resetSession restores it.
     */
    public static int currentPosition = -1;

    public static int repeatCount = 0;
    public static boolean isFinished = false;

    /**
     * -1 means no sentence; resetSession restores it.
     */
    public static int lastSentenceIndex = -1;
    public static boolean isAutoPlay = false;
    /**
     * Replaced with a new empty list by resetSession.
     */
    public static List<String> urlList = new ArrayList<>();


    /**
     * 重置所有状态
     */
    public static void resetSession() {
        loadState = DataLoadState.UnKnow;
        languageCode = "ENGLISH";
        recordPath = "";
        prevUnitId = null;
        bookId = null;
        lastPageIndex = INVALID_INDEX;
        lastUnitIndex = INVALID_INDEX;
        pageId = "";
        pageName = "";
        isRecording = false;
        isPaused = false;
        retryCount = 0;
        resourceList = new ArrayList<>();
        wordList = new ArrayList<String>();
        detailList = new ArrayList<ListenBookDetailData>();
        sentenceList = new ArrayList<String>();
        unitInfo = null;
        startTime = 0;
        isCompleted = false;
        isLoading = false;
        currentPosition = -1;
        repeatCount = 0;
        lastSentenceIndex = -1;
        isAutoPlay = false;
        urlList = new ArrayList<>();
        isFinished = false;
    }


    /**
     * Load state for point reading, separate from loadState; resetAllState returns it to UnKnow.
     */
    public static DataLoadState pointReadState = DataLoadState.UnKnow;

    /**
     * Reset to false by resetAllState.
     */
    public static boolean isNeedPay = false;

    public static ParentPointReadUnitResourceInfo currentUnitResource;
    /**
     * The four temp fields are restored by resetAllState to 0, -1, 0 and 0.
     */
    public static int tempCount = 0;
    public static int tempIndex = -1;
    public static int tempFlag = 0;
    public static int tempOffset = 0;
    // 语音序号（标识播放到第几句）
    public static int currentIndex;
    /**
     * These six indices mark the sentences of the current group; -1 means unset, and resetAllState
     * restores all six.
     */
    public static int firstIndex = -1;//当前组的第一句的index
    public static int secondIndex = -1;//当前组的第二句的index
    public static int thirdIndex = -1;//当前组的第三句的index
    public static int fourthIndex = -1;//当前组的第四句的index
    public static int fifthIndex = -1;//当前组的第五句的index
    public static int sixthIndex = -1;//当前组的第六句的index

    /**
     * Null until assigned; resetAllState sets it back to null.
     */
    public static List<ParentPointReadVoiceInfo> voiceInfoList;

    /**
     * 加载状态
     */
    public enum DataLoadState {
        /**
         * The value set used by both loadState and pointReadState; UnKnow is the reset value of
         * both.
         */
        UnKnow, LoadDataStart, LoadDataFailed, LoadDataFailedNoContains, LoadDataSuccess, DownloadDataStart, DownloadDataProgress, DownloadDataFailed, DownloadDataSuccess, PayDialog
    }





    /**
     * 播放状态
     */
    public enum PointReadPlayState {
        /**
         * Point-read playback outcomes; no field of this class holds one.
         */
        UnKnow, Play, Pause, Stop, Error, Complete, AllComplete,NeedPay,CompleteUpdatePagePosition,CompleteUpdatePointPosition,StartRepeatRead
    }


    /**
     * 记录总有效时间
     */
    public static long lastTime = 0;

    /**
     * 播放速率：1 常规
     */
    public static int speedRate = 1;

    /**
     * -1 means nothing played yet; resetAllState restores it.
     */
    public static int lastPlayIndex = -1;

    /**
     * 提示框信息
     */
    public static ParentTipInfo tipInfo = null;

    /**
     * 提示框text内容
     */
    public static String tipText = null;

    /**
     * 提示框title内容
     */
    public static String tipTitle = null;

    /**
     * The values 1 to 3 match MODE_SINGLE, MODE_LOOP and MODE_ALL.
     */
    public static int playMode = 1;  // 1 单行循环  2 双行循环  3 连续播放

    /**
     * currentUnitId, currentBookId and currentPageId are reset to null by resetAllState;
     * currentUnitName is not reset.
     */
    public static String currentUnitId;
    public static String currentUnitName;
    public static String currentBookId;
    public static String currentPageId;

    /**
     * 已播次数、最大播放次数
     */
    public static int playedCount = 0;
    /**
     * 50 is also the value resetAllState restores.
     */
    public static int maxCount = 50;

    /**
     * record视频路径
     */
    public static String currentRecordPath;

    /**
     * Reset to null by resetAllState.
     */
    public static String currentWordId;

    public static boolean isVolumeOn = false;

    public static boolean isMuted = false;

    public static boolean isSkipped = false;

    public static boolean isSubmitted = false;

    public static boolean isReplayed = false;

    // 点读挑战
    public static LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>();

    /**
     * Null until assigned; resetAllState sets it back to null.
     */
    public static List<String> pendingIds;

    /**
     * Type codes 1 to 6, continued by TYPE_AUDIO and TYPE_OTHER further down.
     */
    public final static int TYPE_VOICE = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_VIDEO = 3;
    public final static int TYPE_TEXT = 4;

    public static boolean isChecked = false;

    /**
     * Not reset by either method, so its entries outlive a reset.
     */
    public static JSONArray resultArray=new JSONArray();
    public final static int TYPE_AUDIO = 5;
    public final static int TYPE_OTHER = 6;

    /**
     * State codes 0 to 2.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_DONE = 2;

    /**
     * 重置所有状态
     */
    public static void resetAllState() {
        // 打点、提示框都先还原默认
        tipInfo = null;
        // Tip text and title are cleared together with tipInfo.
        tipText = null;
        tipTitle = null;
        // 单行循环

        playMode = SOURCE_LOCAL;

        // Back to null rather than an empty list, so readers have to handle null.
        pendingIds = null;

        // title置空
        currentTitle = null;
        // media路径置空,new一个新的集合
        currentAudioPath = "";
        // Like the other path lists, replaced with a new instance rather than cleared.
        pathList = new ArrayList<String>();

        wordPaths = new ArrayList<String>();

        sentencePaths = new ArrayList<String>();

        textPaths = new ArrayList<String>();
        pointReadState = DataLoadState.UnKnow;
        currentWordId = null;
        // 正在播放第几句
        currentIndex = 0;
        tempCount = 0;
        tempIndex = -1;
        tempFlag = 0;
        tempOffset = 0;
        firstIndex = -1;
        secondIndex = -1;
        thirdIndex = -1;
        fourthIndex = -1;
        fifthIndex = -1;
        sixthIndex = -1;
        voiceInfoList = null;
        currentPageId = null;
        currentUnitId = null;
        currentBookId = null;

        // Reset to null so a new unit has to be loaded before its resources are used.
        currentUnitResource = null;
        // 默认常规
        speedRate = SOURCE_LOCAL;
        // 初始化-1
        lastPlayIndex = -1;
        // 次数为零,最大次数为50
        playedCount = 0;
        // The play counter returns to 0 and the limit to 50.
        maxCount = 50;
        isVolumeOn = false;
        isMuted = false;
        isSkipped = false;
        isReplayed = false;
        lastTime = 0;
        currentRecordPath = null;
        isSubmitted = false;
        // A LinkedHashMap keeps results in insertion order.
        resultMap = new LinkedHashMap<String, String>();
        isNeedPay = false;
        isChecked = false;
    }


    /**
     * SOURCE_LOCAL (1) is also what resetAllState assigns to playMode and speedRate.
     */
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_LOOP = 2;
    public static final int MODE_ALL = 3;

}
