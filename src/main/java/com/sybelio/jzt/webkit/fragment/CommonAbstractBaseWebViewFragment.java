package com.sybelio.jzt.webkit.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.sybelio.jzt.activity.takeimage.UploadFile;
import com.sybelio.jzt.bean.HomeworkUploadInfo;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.bean.PrimaryCallBackJSVoiceItem;
import com.sybelio.jzt.bean.PrimaryJSVoice;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.NativeCallJsUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common base of the page fragments on the system web view (CommonWebViewFragment) and on the
 * Crosswalk view (CommonCrossWalkWebViewFragment). The two keep the page state under their own
 * names; this class fills both from the fragment arguments, picks files for the page's upload
 * fields and returns record scores to the page.
 */
public abstract class CommonAbstractBaseWebViewFragment extends CommonHomeworkBaseWebViewFragment {
    public static final String ARG_HOMEWORK = "key_webview_homework";
    protected static final int REQUEST_UPLOAD_FILE = 300;
    protected static final int REQUEST_TAKE_VIDEO = 301;
    private static final String LOCAL_STORAGE = "webview_local_storage";
    /** Page memory shared by all pages while the app runs. */
    private static final Map<String, String> memory = new HashMap<String, String>();
    private Dialog loadingDialog;
    private String takeVideoCallback;

    /** The page address: loadUrl of the base under the names the two fragments use. */
    protected String mLoadUrl;
    protected String pageUrl;
    public String loadUrl2;
    protected String mLoadParams2;
    protected String mExtraParams2;
    protected String headerTitle;
    protected boolean mIsHomeworkWebView;
    protected boolean isHomeworkWebView;
    protected boolean hideHeader;
    /** Set by the fragment when back must first ask for confirmation. */
    protected boolean mExitPending;

    /** Load state: pending2 page loaded, pending3 load timed out, flagY timed out (no-title page). */
    protected boolean pending2;
    protected boolean pending3;
    protected boolean flagY;
    protected boolean isRecorderEnabled;
    protected boolean pausedByJs;

    protected ShareHelper shareHelper;
    protected String shareUrl;
    protected String shareTitle;
    protected String shareContent;
    protected String shareNewsId;
    protected String shareModule;
    protected List<Integer> shareChannels;
    protected boolean resumeAudio;
    protected boolean shareButtonShown;

    protected ValueCallback<Uri> uploadCallback;
    protected ValueCallback<Uri[]> uploadCallbackArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadUrl = loadUrl;
        pageUrl = loadUrl;
        loadUrl2 = loadUrl;
        mLoadParams2 = loadParams;
        mExtraParams2 = loadParams;
        headerTitle = loadTitle;
        hideHeader = showCloseButton;
        if (getArguments() != null) {
            mIsHomeworkWebView = getArguments().getBoolean(ARG_HOMEWORK, false);
            isHomeworkWebView = mIsHomeworkWebView;
        }
        if (getActivity() != null) {
            shareHelper = new ShareHelper(getActivity());
            // the share's outcome goes back to the page: vox.task.shareMethodCallBack({"success", "cancel", "channel"})
            shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onShareResult(boolean success, boolean cancel, String content, int channel) {
                    callJsFunction(NativeJsFunctionNames.shareMethodCallBack, new String[]{"{\"success\":" + success
                            + ",\"cancel\":" + cancel + ",\"channel\":" + channel + "}"});
                }
            });
        }
    }

    /**
     * A pending exit request of the fragment becomes the base's exit confirmation.
     */
    @Override
    public void handleBack() {
        if (mExitPending) {
            mExitPending = false;
            exitPending = true;
        }
        super.handleBack();
    }

    protected Fragment createFragment(String core) {
        return createWebViewFragment(core);
    }

    /**
     * True when the address carries a signed-in session, so the page may record.
     */
    protected boolean hasLoginParams(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !StringUtils.isEmpty(uri.getQueryParameter("session_key"))
                || !StringUtils.isEmpty(uri.getQueryParameter("sid"));
    }

    /** Hook for a fragment that hands an upload's result to its page itself. */
    protected void showPermissionDialog(String uploadResult) {
    }

    /**
     * Lets the user pick a file for the page's upload field; the answer goes to uploadCallback or
     * uploadCallbackArray in onActivityResult.
     */
    protected void showUploadChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_UPLOAD_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_VIDEO && takeVideoCallback != null) {
            String video = (resultCode == Activity.RESULT_OK && data != null) ? StringUtils.emptyIfNull(data.getStringExtra("record_video_path")) : "";
            callJsFunction(new com.sybelio.webkit.NativeCallJsFunctionName(takeVideoCallback, ""), new String[]{video});
            takeVideoCallback = null;
        }
        if (requestCode == REQUEST_UPLOAD_FILE) {
            Uri result = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadCallbackArray = null;
            }
        }
    }

    @Override
    protected void onRecordEvaluated(boolean success, boolean preSuccess, String result, int volume, String message) {
        onShareResult(success, preSuccess, result, volume, message);
    }

    /**
     * Score of a recording; the fragments pass it on to their page.
     */
    protected void onShareResult(boolean success, boolean preSuccess, String result, int volume, String message) {
    }

    /**
     * Sends a recording's score to the page of the given web view.
     */
    protected void onShareResult(Object webView, boolean success, boolean preSuccess, String result, int volume) {
        if (webView == null) {
            return;
        }
        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("onScoreComplete", new Object[]{result});
        NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.dispatchEvent, new Object[]{message});
        NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.onScoreComplete, new String[]{"" + result});
    }

    @Override
    protected void onRecordError(String s) {
    }

    @Override
    protected void onRecordResult(boolean b, String s) {
    }

    /**
     * A page action given as JSON {"type", "url"}: "open" shows the url in a new page, "close"
     * leaves the page.
     */
    protected void handleJsAction(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String type = json.optString("type");
            if (StringUtils.isEqual(type, "open") && !StringUtils.isEmpty(json.optString("url"))) {
                ParentPageRouter.openWebViewByUrl(getActivity(), json.optString("url"));
            } else if (StringUtils.isEqual(type, "close") && getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No location service is used: the page gets an empty location.
     */
    public void getLocation() {
        callJsFunction(NativeJsFunctionNames.setLocation, new String[]{"{}"});
    }

    /**
     * Opens a fairyland page as an out-of-class page: {"url", "orientation", "fullScreen",
     * "useNewCore", "name"}.
     */
    public void openFairylandPage(String args) {
        try {
            JSONObject json = new JSONObject(args);
            ParentPageRouter.openOutClazz(getActivity(), json.optString("url"), json.optString("orientation"),
                    json.optBoolean("fullScreen"), json.optString("useNewCore"), json.optString("name"), false, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- page calls that the two fragments share ----

    private static String field(String json, String name) {
        try {
            return new JSONObject(json).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    private void onUi(Runnable runnable) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public String getAppIsLogin() {
        return String.valueOf(LoginSession.isLoggedIn());
    }

    public String getCurrentChild() {
        return UserInfoManager.getInstance().getSelectedChildUserId();
    }

    public String getDeviceId(String contentId) {
        return HelperProvider.getUtils().getDeviceId();
    }

    public String getDeviceInfo(String callback) {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("system", "android " + Build.VERSION.RELEASE);
            info.put("uuid", HelperProvider.getUtils().getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** {"key", "value"} kept in the app's preferences for the pages. */
    public String localStorageSet(String params) {
        PreferenceUtils.putString(LOCAL_STORAGE, field(params, "key"), field(params, "value"));
        return "";
    }

    public String localStorageGet(String params) {
        return PreferenceUtils.getString(LOCAL_STORAGE, field(params, "key"), "");
    }

    public String localStorageRemove(String params) {
        PreferenceUtils.getPreferences(LOCAL_STORAGE).edit().remove(field(params, "key")).apply();
        return "";
    }

    public String localStorageClear(String params) {
        PreferenceUtils.getPreferences(LOCAL_STORAGE).edit().clear().apply();
        return "";
    }

    public void memorySet(String params) {
        memory.put(field(params, "key"), field(params, "value"));
    }

    public String memoryGet(String params) {
        String value = memory.get(field(params, "key"));
        return value == null ? "" : value;
    }

    public void showToast(final String contentId) {
        onUi(new Runnable() {
            @Override
            public void run() {
                String text = field(contentId, "text");
                ToastUtil.makeText(StringUtils.isEmpty(text) ? contentId : text).show();
            }
        });
    }

    public void showLoading(final String params) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    loadingDialog = DialogFactory.createLoadingDialog(getActivity(), field(params, "text"));
                    loadingDialog.show();
                }
            }
        });
    }

    public void showLoadingView(String params) {
        showLoading(params);
    }

    public void closeLoading(String params) {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void finishActivity() {
        onUi(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }

    public void popPage(String params) {
        onUi(new Runnable() {
            @Override
            public void run() {
                handleBack();
            }
        });
    }

    public void openBrowser(String params) {
        String url = field(params, "url");
        if (!StringUtils.isEmpty(url) && getActivity() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void openUrlInApp(String contentId) {
        String url = field(contentId, "url");
        ParentPageRouter.openWebViewByUrl(getActivity(), StringUtils.isEmpty(url) ? contentId : url);
    }

    public void innerJump(String params) {
        openUrlInApp(params);
    }

    public void setCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
    }

    public void setInitParams(String params) {
        updateLoadParams("", params);
    }

    /** The page's native route: {"url"} opens in a new page. */
    protected void openNativeRouteFromJs(String json, FragmentActivity activity) {
        String url = field(json, "url");
        if (!StringUtils.isEmpty(url)) {
            ParentPageRouter.openWebViewByUrl(activity, url);
        }
    }

    public void openNativePage(String params) {
        openGuideStart(params);
    }

    public void openGuideStart(String json) {
        openNativeRouteFromJs(json, getActivity());
    }

    public void showTakePhoto(String params) {
        onTakePhotoRequest(params);
    }

    public void onTakePhotoRequest(String json) {
    }

    public void playerVideo(String contentId) {
        onVideoTypeOpen(contentId);
    }

    public void onVideoTypeOpen(String json) {
    }

    /**
     * The page's native voice panel: the homework recording screen, with the page's record id, limits (ms) and activity.
     * The panel's upload for a record id goes back to the page as uploadVoiceCallback({"id", "voices"}), then the panel
     * closes (event 5000); a share page takes the one without an id itself.
     */
    public void showVoicePanel(String json) {
        com.sybelio.jzt.bean.ParentFromJSVoiceItem voice = com.sybelio.utils.JsonUtils.getGson().fromJson(json, com.sybelio.jzt.bean.ParentFromJSVoiceItem.class);
        if (voice != null && voice.isShow() && getActivity() != null) {
            voicePanelId = voice.getId();
            if (!StringUtils.isEmpty(voicePanelId)) {
                com.sybelio.event.EventCenter.register(5001, voicePanelResult);
            }
            startActivity(new Intent(getActivity(), com.sybelio.jzt.activity.record.HomeworkRecordingActivity.class)
                    .putExtra(com.sybelio.jzt.constant.ParentExtraKeys.RECORD_ID_KEY, voice.getId())
                    .putExtra(com.sybelio.jzt.constant.ParentExtraKeys.AUDIO_SIZE_MAX_KEY, voice.getMaxSize())
                    .putExtra(com.sybelio.jzt.constant.ParentExtraKeys.AUDIO_SIZE_MIN_KEY, voice.getMinSize())
                    .putExtra(com.sybelio.jzt.constant.ParentExtraKeys.AUDIO_ACTIVITY_KEY, voice.getActivity()));
        }
    }

    private String voicePanelId;
    private final com.sybelio.event.EventCenter.EventListener voicePanelResult = new com.sybelio.event.EventCenter.EventListener() {
        @Override
        public void onEvent(com.sybelio.event.EventCenter.Event event) {
            UploadFile file = (UploadFile) event.data;
            if (!StringUtils.isEqual(file.getPath(), UploadFile.TYPE_AUDIO) || !StringUtils.isEqual(file.getMimeType(), voicePanelId)) {
                return;
            }
            com.sybelio.event.EventCenter.unregister(5001, this);
            HomeworkUploadInfo info = JsonUtils.getGson().fromJson(file.getThumbnailPath(), HomeworkUploadInfo.class);
            if (info != null && info.getFiles() != null && info.getFiles().get(UploadFile.TYPE_AUDIO) != null) {
                List<PrimaryJSVoice> voices = new ArrayList<PrimaryJSVoice>();
                for (String url : info.getFiles().get(UploadFile.TYPE_AUDIO)) {
                    voices.add(new PrimaryJSVoice("", url, file.getSize()));
                }
                String result = JsonUtils.getGson().toJson(new PrimaryCallBackJSVoiceItem(voicePanelId, voices));
                callJsFunction(NativeJsFunctionNames.dispatchEvent,
                        new Object[]{JsCustomEventMessage.buildTriggerEvent("uploadVoiceCallback", new Object[]{result})});
                callJsFunction(NativeJsFunctionNames.uploadVoiceCallback, new String[]{result});
                com.sybelio.event.EventCenter.post(new com.sybelio.event.EventCenter.Event(5000));
            }
        }
    };

    @Override
    public void onDestroy() {
        com.sybelio.event.EventCenter.unregister(5001, voicePanelResult);
        super.onDestroy();
    }

    /** Records a video on the app's recording screen; the page's callback {"callback"} gets the video's path. */
    public void takeVideo(String url) {
        takeVideoCallback = field(url, "callback");
        if (getActivity() != null) {
            startActivityForResult(new Intent(getActivity(), com.sybelio.jzt.kotlin.activity.ParentRecordVideoActivityKT.class), REQUEST_TAKE_VIDEO);
        }
    }

    protected void handleNativeButtonAction(String action) {
    }

    protected void updateLoadParams(String url, String params) {
    }

    protected void applyFullScreen() {
    }

    public void setCommentInputState(String params) {
    }

    public void onIgnored(String raw) {
    }

    public void onNoOp(String json) {
    }

    public void onPlayerCallbackNone(String message) {
    }


    public void closeWebView(String params) {
        finishActivity();
    }

    public void commonJs(final String params) {
        onUi(new Runnable() {
            @Override
            public void run() {
                handleJsAction(params);
            }
        });
    }

    public void goHome(String params) {
        ParentPageRouter.openMainPage(getActivity());
    }

    /** {"module", "op", "s0".."s2"} goes to the event log. */
    public void logEvent(String event) {
        timeStatistics(event);
    }

    public void reportEvent(String params) {
        logEvent(params);
    }

    public void onBackPressed() {
        popPage("");
    }

    public void openHtmlPage(String params) {
        openUrlInApp(params);
    }

    public void openSecondWebview(String params) {
        openUrlInApp(params);
    }

    public void openOnlineService(String params) {
        ParentPageRouter.openWebViewByUrl(getActivity(), com.sybelio.jzt.ServerConfig.WEB_BASE_URL + "/redirector/onlinecsm.vpage");
    }

    public void redirectLogin(String params) {
        ParentPageRouter.openLoginChoose(getActivity(), field(params, "message"), "", "");
    }

    public void reloadPage() {
        onUi(new Runnable() {
            @Override
            public void run() {
                loadPage(loadUrl);
            }
        });
    }

    public void showAlert(String contentId) {
        showDialog(contentId);
    }

    public void openCamera(String contentId) {
    }

    public void requestPermission(String contentId) {
    }

    public void saveImage(String contentId) {
    }

    public void selectSchool() {
    }

    public void showPhotoBrowser(String params) {
    }

    public void showTimerPicker(String params) {
    }

    public void stopVideo(String contentId) {
    }

    public void updateProgress(String contentId) {
    }

    public void updateUserAvatar(String contentId) {
    }

    public void usePullRefresh(boolean isUsePullRefresh) {
    }

    // The remaining page calls; those without a body have no native counterpart in this app.

    public void cancelUpload(String params) {
    }

    /** The page asks to change the parent's phone number: the settings' phone-number screen. */
    public void changeParentPhoneNum() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), com.sybelio.jzt.activity.user.ParentChangePhoneGuideActivity.class));
        }
    }

    public void disMissView() {
    }

    public void dismissNativePopView(String params) {
    }

    /** The page's dubbing homework: {"url"} is the page to go back to, the whole JSON the homework's options. */
    public void doHomework(String params) {
        com.sybelio.jzt.analytics.DubPushHelper.getInstance().openUrlWithOptions(getActivity(), field(params, "url"), params);
    }

    public void externalConfig(String params) {
    }

    /** A training entry of the study-progress page (type "H5" with link, or "NATIVE" with extra url), opened as the home cards open it. */
    public void goToStudyProgressTrainingContent(String contentId) {
        ParentPageRouter.openStudyProgressTrain(getActivity(), com.sybelio.utils.JsonUtils.getGson()
                .fromJson(contentId, com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainInfo.class));
    }

    public void hideView(String contentId) {
    }

    public void jumpMainTab(String params) {
        ParentPageRouter.openMainPage(getActivity());
    }

    public void loadAudio(String url) {
    }

    public void notifyBridge(String params) {
    }

    public void openApp(String params) {
        String pkg = field(params, "package");
        Intent intent = getActivity() == null || StringUtils.isEmpty(pkg) ? null
                : getActivity().getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The page's live lesson join data (JSON from the backend) opens the live classroom. */
    public void openLiveStream(String contentId) {
        try {
            com.sybelio.jzt.thirdparty.LiveRoomManager.getInstance().joinRoomFromJson(getActivity(), new org.json.JSONObject(contentId));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public void pauseAudio(String url) {
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().pauseById(url);
    }

    /** The page's sounds by address (playAudio, pauseAudio, stopAudio, seekAudio, volume): the shared audio player. */
    public void playAudio(String url) {
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().play(url, false);
    }

    public void playAudioControl(String params, boolean stopPlay, boolean loop, float volume) {
        if (stopPlay) {
            com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().stopCurrent();
        }
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().playWithVolume(params, false, volume);
    }

    public void playBgm(String contentId) {
    }

    public void refreshPage(String params) {
        callJsFunction(NativeJsFunctionNames.refreshPage, new String[]{params});
    }

    /** {"type", "name"}: the page's function to call on the record and playback events of that type. */
    public void registerCallBackFunction(String params) {
        jsBridge.addListener(field(params, "type"), field(params, "name"));
    }

    public void registerChannelCStudentInfo(String params) {
    }

    public void sendMessage(String params) {
    }

    public void setAudioVolume(String params, float volume) {
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().setVolume(params, volume);
    }

    public void setCanGoBack() {
        pausedByJs = true;
    }

    public void setStatusBarColor(String params) {
        final String color = field(params, "color");
        onUi(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().getWindow().setStatusBarColor(android.graphics.Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void shareHomework(String params) {
    }

    public void shareMethod(String params) {
        shareTitle = field(params, "title");
        shareContent = field(params, "content");
        shareUrl = field(params, "url");
        onUi(new Runnable() {
            @Override
            public void run() {
                if (shareHelper != null) {
                    shareHelper.share(shareTitle, shareContent, "", shareUrl, shareChannels, resumeAudio, shareModule);
                }
            }
        });
    }

    /** Reached only by the page's setAudioVolumeStream, like the other stream-audio calls accepted without native work. */
    public void showDialog(String contentId) {
    }

    public void showError(String params) {
        String message = field(params, "message");
        showToast(StringUtils.isEmpty(message) ? params : message);
    }

    public void showNativePopView(String params) {
    }

    public void showTakePhotoBtn(String url) {
    }

    public void stopAudio(String url) {
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().stopById(url);
    }

    public void stopBgm(String contentId) {
    }

    public void switchChild(String params) {
        String sid = field(params, "sid");
        if (!StringUtils.isEmpty(sid)) {
            PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", sid);
        }
    }

    public void timeStatistics(String params) {
        com.sybelio.jzt.analytics.StatsTracker.logEventSlots(field(params, "module"), field(params, "op"),
                field(params, "s0"), field(params, "s1"), field(params, "s2"));
    }

    public void unregisterCallBackFunction(String params) {
        jsBridge.removeListener(field(params, "type"), field(params, "name"));
    }

    public void uploadAudio(String contentId) {
    }

    public void uploadImage(String params) {
    }

    public void uploadSubjectPhoto(String params) {
    }

    public void seekAudio(String url1, int value) {
        com.sybelio.library.audioplayer2.AudioPlayerManager.getInstance().seek(url1, value);
    }

    /** Events of the app's event center that the fragment registered for. */
    public void onEvent(com.sybelio.event.EventCenter.Event event) {
    }
}
