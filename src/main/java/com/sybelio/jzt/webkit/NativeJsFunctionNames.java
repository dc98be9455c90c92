/*
 * Declares the JavaScript function handles that native code calls in the page. Each public static
 * field wraps its own name and a second string. That string is "vox.task" for every field except
 * dispatchEvent and alertDialogCallBack, which use "window.document". The web view fragment passes
 * these handles through callJsFunction to NativeCallJsUtils.invokeJsFunction, along with an
 * argument array.
 */
package com.sybelio.jzt.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;

/**
 * Every field holds a NativeCallJsFunctionName whose first constructor argument spells the field
 * name exactly. A constant can be renamed only together with that string.
 */
public class NativeJsFunctionNames {
    /**
     * Audio progress entries; playAudioProgressStream and bufferAudioProgressStream further down
     * are the streaming counterparts.
     */
    public static NativeCallJsFunctionName loadAudioProgress = new NativeCallJsFunctionName("loadAudioProgress", "vox.task");
    public static NativeCallJsFunctionName playAudioProgress = new NativeCallJsFunctionName("playAudioProgress", "vox.task");
    public static NativeCallJsFunctionName uploadPhotoCallback = new NativeCallJsFunctionName("uploadPhotoCallback", "vox.task");
    public static NativeCallJsFunctionName uploadVoiceCallback = new NativeCallJsFunctionName("uploadVoiceCallback", "vox.task");
    public static NativeCallJsFunctionName selectSchoolCallback = new NativeCallJsFunctionName("selectSchoolCallback", "vox.task");
    public static NativeCallJsFunctionName selectDataWidgeCallback = new NativeCallJsFunctionName("selectDataWidgeCallback", "vox.task");
    /**
     * Picker and sharing results are sent back under these names, each with the "vox.task" second
     * argument.
     */
    public static NativeCallJsFunctionName datetimeCallback = new NativeCallJsFunctionName("datetimeCallback", "vox.task");
    public static NativeCallJsFunctionName shareMethodCallBack = new NativeCallJsFunctionName("shareMethodCallBack", "vox.task");

    public static NativeCallJsFunctionName commentMethodCallback = new NativeCallJsFunctionName("commentMethodCallback", "vox.task");
    /**
     * Login and native ad completion handles share the same "vox.task" second argument as the
     * callbacks above.
     */
    public static NativeCallJsFunctionName loginSuccessCallback = new NativeCallJsFunctionName("loginSuccessCallback", "vox.task");
    public static NativeCallJsFunctionName loadNativeADCompleteCallback = new NativeCallJsFunctionName("loadNativeADCompleteCallback", "vox.task");

    /**
     * setLocation and refreshPage break the "...Callback" naming pattern, but they are built the
     * same way with "vox.task".
     */
    public static NativeCallJsFunctionName setLocation = new NativeCallJsFunctionName("setLocation", "vox.task");
    public static NativeCallJsFunctionName selectRegionCallback = new NativeCallJsFunctionName("selectRegionCallback", "vox.task");
    public static NativeCallJsFunctionName refreshPage = new NativeCallJsFunctionName("refreshPage", "vox.task");
    public static NativeCallJsFunctionName shareMethodClickCallBack = new NativeCallJsFunctionName("shareMethodClickCallBack", "vox.task");
    public static NativeCallJsFunctionName getWeChatInfoCallback =  new NativeCallJsFunctionName("getWeChatInfoCallback", "vox.task");


    /**
     * Page lifecycle handles for showing again and unloading, plus the URL connection result.
     */
    public static NativeCallJsFunctionName pageResumeShow = new NativeCallJsFunctionName("pageResumeShow", "vox.task");
    public static NativeCallJsFunctionName pageUnload = new NativeCallJsFunctionName("pageUnload", "vox.task");
    public static NativeCallJsFunctionName urlConnectMethodCallBack = new NativeCallJsFunctionName("urlConnectMethodCallBack", "vox.task");

    public static NativeCallJsFunctionName playAudioProgressStream = new NativeCallJsFunctionName("playAudioProgressStream", "vox.task");
    public static NativeCallJsFunctionName bufferAudioProgressStream = new NativeCallJsFunctionName("bufferAudioProgressStream", "vox.task");
    public static NativeCallJsFunctionName videoHeaderBtnCallBack = new NativeCallJsFunctionName("videoHeaderBtnCallBack", "vox.task");
    public static NativeCallJsFunctionName videoListCallBack = new NativeCallJsFunctionName("videoListCallBack", "vox.task");

    /**
     * Top bar, image upload and the record, playback and score completion handles, all on
     * "vox.task".
     */
    public static NativeCallJsFunctionName setTopBarInfoCallBack = new NativeCallJsFunctionName("setTopBarInfoCallBack", "vox.task");
    public static NativeCallJsFunctionName uploadImageCallBack = new NativeCallJsFunctionName("uploadImageCallBack", "vox.task");
    public static NativeCallJsFunctionName onRecordComplete = new NativeCallJsFunctionName("onRecordComplete", "vox.task");
    public static NativeCallJsFunctionName onPlaybackComplete = new NativeCallJsFunctionName("onPlaybackComplete", "vox.task");
    public static NativeCallJsFunctionName onScoreComplete = new NativeCallJsFunctionName("onScoreComplete", "vox.task");
    /**
     * One of only two entries whose second argument is "window.document" instead of "vox.task".
     */
    public static NativeCallJsFunctionName dispatchEvent = new NativeCallJsFunctionName("dispatchEvent", "window.document");
    public static NativeCallJsFunctionName pauseHTML = new NativeCallJsFunctionName("pauseHTML", "vox.task");
    public static NativeCallJsFunctionName refreshData = new NativeCallJsFunctionName("refreshData", "vox.task");
    /**
     * The other "window.document" entry. Changing either second string changes where both differ
     * from the rest.
     */
    public static NativeCallJsFunctionName alertDialogCallBack = new NativeCallJsFunctionName("alertDialogCallBack", "window.document");
    public static NativeCallJsFunctionName takeVideoCallBack = new NativeCallJsFunctionName("takeVideoCallBack", "vox.task");
}
