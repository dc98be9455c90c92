/*
 * Exposes native operations to page script through the XWalk JavascriptInterface annotation and
 * forwards each call to the JsCallNativeFunction given at construction. Each forwarding method
 * checks that this target is non-null before calling it. With no target the calls do nothing, and
 * the value-returning ones hand script either "" or null, depending on the method. Most methods
 * pass the script's string unchanged; a few decode JSON, parse hex colors or round numbers first,
 * and some are exposed under a name that differs from the target method they call. log_b alone
 * bypasses the target and goes to StatsTracker.
 */
package com.sybelio.jzt.webkit;

import com.sybelio.jzt.bean.MultiAudioBean;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.library.audioplayer2.AudioJsBridge2;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;

/**
 * 提供给js调用的APP接口
 * 
 */
public class ParentXWalkJsCallNativeInterface implements AudioJsBridge2 {
    /**
     * Set only by the constructor and may be null; in that case every forwarding method becomes a
     * no-op.
     */
    private JsCallNativeFunction mJsCallNativeFunction = null;

    public ParentXWalkJsCallNativeInterface(JsCallNativeFunction nativeFunction) {
        this.mJsCallNativeFunction = nativeFunction;
    }

    /**
     * Decodes the script's JSON into MultiAudioBean with the shared Gson instance before the
     * target check. Its url, isStopPre, isLoop and volume fields become the four target arguments.
     */
    @JavascriptInterface
    public void playAudioControl(String url) {
        MultiAudioBean bean = JsonUtils.getGson().fromJson(url, MultiAudioBean.class);
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.playAudioControl(bean.url, bean.isStopPre, bean.isLoop, bean.volume);
        }
    }
    /**
     * Logs the url at debug level under the Player tag before forwarding; stopAudio does the same.
     */
    @JavascriptInterface
    public void playAudio(String url) {
        Logger2.debug("Player", "url--------------->" + url);
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.playAudio(url);
        }
    }
    
    /**
     * Converts two hex color strings into the opaque ARGB ints the target expects; the title
     * string is passed on unchanged.
     */
    @JavascriptInterface
    public void updateTitle(String title, String textColor, String navColor) {
        Logger2.error("color--->", "textColor===" + textColor+":::" + navColor+"::" +navColor);
        // Defaults kept for the text and bar color when the matching string is empty or fails to
        // parse.
        int color = 0xFF8D9AA2;
        int nav_color = 0xFFFFFFFF;
        // One try covers both parses. A malformed textColor also leaves navColor at 0xFFFFFFFF,
        // while a malformed navColor keeps a textColor that has already parsed.
        try {
            //textColor
            if(!StringUtils.isEmpty(textColor)){
                // ORing in 0xFF000000 forces full opacity: "333333" parses to 0x333333 and becomes
                // 0xFF333333. A leading # or an eight-digit value above 7FFFFFFF does not parse
                // and takes the NumberFormatException path.
                color = 0xFF000000 | Integer.valueOf(textColor, 16);
            }
            
            //navColor
            if(!StringUtils.isEmpty(navColor)){
                nav_color = 0xFF000000 | Integer.valueOf(navColor, 16);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.updateTitle(title, color, nav_color);
        }
    }

    /**
     * Sends params to StatsTracker.logJsonEvent directly, without the target, so it runs even when
     * no target was supplied; event is not passed on.
     */
    @JavascriptInterface
    public void log_b(String event, String params) {
        StatsTracker.logJsonEvent(params);
    }
    
    @JavascriptInterface
    public void stopAudio(String url) {
        Logger2.debug("Player", "url--------------->" + url);
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.stopAudio(url);
        }
    }

    @JavascriptInterface
    public void redirectLogin(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.redirectLogin(params);
        }
    }

    @JavascriptInterface
    public void pauseAudio(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.pauseAudio(params);
        }
    }

    /**
     * Math.round turns the script's float into the target's int, rounding halves upward: 7.5
     * becomes 8, 7.4 becomes 7 and -7.5 becomes -7.
     */
    @JavascriptInterface
    public void seekAudio(String url, float time) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.seekAudio(url, Math.round(time));
        }
    }

    @JavascriptInterface
    public void loadAudio(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.loadAudio(url);
        }
    }

    /**
     * 获取初始化参数
     */
    @JavascriptInterface
    public String getInitParams() {
        // Gives script "" when there is no target, unlike getAppIsLogin, getCurrentChild and
        // memoryGet, which give null.
        if (mJsCallNativeFunction != null) {
            return mJsCallNativeFunction.getInitParams();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void showTakePhotoBtn(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showTakePhotoBtn(params);
        }
    }

    @JavascriptInterface
    public void uploadSubjectPhoto(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.uploadSubjectPhoto(url);
        }
    }

    @JavascriptInterface
    public void showTakePhoto(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showTakePhoto(params);
        }
    }

    @JavascriptInterface
    public void pageQueueNew(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.pageQueueNew(params);
        }
    }

    @JavascriptInterface
    public void takeVideo(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.takeVideo(params);
        }
    }

    @JavascriptInterface
    public void pageQueueBack(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.pageQueueBack(params);
        }
    }

    @JavascriptInterface
    public void shareMethod(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.shareMethod(params);
        }
    }

    @JavascriptInterface
    public void pageQueueRefresh(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.pageQueueRefresh(params);
        }
    }

    @JavascriptInterface
    public void pageQueueQuit() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.pageQueueQuit();
        }
    }

    @JavascriptInterface
    public void showPhotoBrowser(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showPhotoBrowser(params);
        }
    }

    @JavascriptInterface
    public void showVoicePanel(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showVoicePanel(params);
        }
    }

    @JavascriptInterface
    public void externalConfig(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.externalConfig(params);
        }
    }

    @JavascriptInterface
    public void shareHomework(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.shareHomework(params);
        }
    }

    @JavascriptInterface
    public void payOrder(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.payOrder(params);
        }
    }

    @JavascriptInterface
    public void innerJump(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.innerJump(params);
        }
    }

    /**
     * Null reaches script here when there is no target.
     */
    @JavascriptInterface
    public String getAppIsLogin() {
        String result = null;
        if (mJsCallNativeFunction != null) {
            result = mJsCallNativeFunction.getAppIsLogin();
        }
        return result;
    }

    @JavascriptInterface
    public void jumpMainTab(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.jumpMainTab(params);
        }
    }

    @JavascriptInterface
    public void selectSchool() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.selectSchool();
        }
    }

    /**
     * Each of the four localStorage methods starts from "", so with no target script sees an empty
     * string rather than null.
     */
    @JavascriptInterface
    public String localStorageSet(String params) {
        String re = "";
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.localStorageSet(params);
        }
        return re;
    }

    @JavascriptInterface
    public String localStorageGet(String params) {
        String re = "";
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.localStorageGet(params);
        }
        return re;
    }

    @JavascriptInterface
    public String localStorageRemove(String params) {
        String re = "";
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.localStorageRemove(params);
        }
        return re;
    }

    @JavascriptInterface
    public String localStorageClear(String params) {
        String re = "";
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.localStorageClear(params);
        }
        return re;
    }

    @JavascriptInterface
    public void openSecondWebview(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.openSecondWebview(params);
        }
    }

    /**
     * Exposed to script as OnlineService but forwards to openOnlineService; the page must call the
     * exposed name.
     */
    @JavascriptInterface
    public void OnlineService(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.openOnlineService(url);
        }
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.openBrowser(url);
        }
    }

    @JavascriptInterface
    public void goHome(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.goHome(url);
        }
    }

    @JavascriptInterface
    public void registerCallBackFunction(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.registerCallBackFunction(params);
        }
    }

    @JavascriptInterface
    public void unregisterCallBackFunction(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.unregisterCallBackFunction(params);
        }
    }

    @JavascriptInterface
    public void disMissView() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.disMissView();
        }
    }

    @JavascriptInterface
    public void setScreenOrientation(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.setScreenOrientation(params);
        }
    }

    @JavascriptInterface
    public void commonJs(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.commonJs(params);
        }
    }

    /**
     * The volume float goes to the target exactly as script sent it; no range check happens here.
     */
    @JavascriptInterface
    public void setAudioVolume(String url, float v) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.setAudioVolume(url, v);
        }
    }

    @JavascriptInterface
    public void openLiveStream(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.openLiveStream(params);
        }
    }

    @JavascriptInterface
    public void homeworkHTMLLoaded() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.homeworkHTMLLoaded();
        }
    }

    @JavascriptInterface
    public void setCanGoBack() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.setCanGoBack();
        }
    }

    @JavascriptInterface
    public void doHomework(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.doHomework(url);
        }
    }

    /**
     * The oral recording methods forward to the RecordControl methods the target inherits: start
     * here, then stop, play and setDetectEnabled below.
     */
    @JavascriptInterface
    public void oralStartRecord(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.start(params);
        }
    }

    @JavascriptInterface
    public void oralStopRecord(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.stop(params);
        }
    }

    /**
     * Forwards to setDetectEnabled, not to a stop method, with the script's string unchanged.
     */
    @JavascriptInterface
    public void oralStopPlayback(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.setDetectEnabled(params);
        }
    }

    /**
     * Expects a JSON object such as {"url":"a.html","timeout":30}. optString and optInt yield ""
     * and 0 for missing fields, and any parse failure is swallowed so the target is not called.
     */
    @JavascriptInterface
    public void htmlLoadStart(String params) {
        if (mJsCallNativeFunction != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String url = jsonObject.optString("url");
                int timeout = jsonObject.optInt("timeout");
                mJsCallNativeFunction.htmlLoadStart(url, timeout);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads url and errMsg from the script's JSON and passes errMsg as the target's second
     * argument; a parse failure skips the call without any log.
     */
    @JavascriptInterface
    public void htmlLoadError(String params) {
        if (mJsCallNativeFunction != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String url = jsonObject.optString("url");
                String errMsg = jsonObject.optString("errMsg");
                mJsCallNativeFunction.htmlLoadError(url, errMsg);
            } catch (Exception e) {

            }

        }
    }

    @JavascriptInterface
    public void oralStartPlayback(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.play(params);
        }
    }

    /**
     * Forwards only the initParams field, e.g. {"initParams":"abc"} passes "abc". optString gives
     * a nested object or number as its text form and a missing field as "", and unparseable input
     * skips the call.
     */
    @JavascriptInterface
    public void setInitParams(String params) {
        if (mJsCallNativeFunction != null) {
            if (mJsCallNativeFunction != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String initParams = jsonObject.optString("initParams");
                    mJsCallNativeFunction.setInitParams(initParams);
                } catch (Exception e) {

                }
            }
        }
    }

    @JavascriptInterface
    public void timeStatistics(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.timeStatistics(params);
        }
    }

    @JavascriptInterface
    public void showNativePopView(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showNativePopView(params);
        }
    }

    /**
     * The audio_ methods implement AudioJsBridge2 by forwarding to the same methods the target
     * inherits from that interface, with the string unchanged.
     */
    @JavascriptInterface
    @Override
    public void audio_load(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_load(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_init(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_init(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_setVolume(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_setVolume(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_play(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_play(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_pause(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_pause(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_resume(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_resume(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_seek(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_seek(url);
        }
    }

    @JavascriptInterface
    @Override
    public void audio_stop(String url) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.audio_stop(url);
        }
    }

    @JavascriptInterface
    public void showLoadingView(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showLoadingView(params);
        }

    }

    @JavascriptInterface
    public void registerChannelCStudentInfo(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.registerChannelCStudentInfo(params);
        }
    }

    @JavascriptInterface
    public void showTimerPicker(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showTimerPicker(params);
        }
    }

    @JavascriptInterface
    public void switchChild(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.switchChild(params);
        }
    }

    /**
     * Null reaches script when there is no target.
     */
    @JavascriptInterface
    public String getCurrentChild() {
        String re = null;
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.getCurrentChild();
        }
        return re;
    }

    @JavascriptInterface
    public void closeLoading(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.closeLoading(params);
        }
    }

    @JavascriptInterface
    public void showLoading(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showLoading(params);
        }
    }

    @JavascriptInterface
    public void openApp(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.openApp(params);
        }
    }

    @JavascriptInterface
    public void showToast(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.showToast(params);
        }
    }

    @JavascriptInterface
    public void changeParentPhoneNum() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.changeParentPhoneNum();
        }
    }

    @JavascriptInterface
    public void updateUserAvatar(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.updateUserAvatar(params);
        }
    }

    @JavascriptInterface
    public void playerVideo(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.playerVideo(params);
        }
    }

    @JavascriptInterface
    public void uploadImage(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.uploadImage(params);
        }
    }

    @JavascriptInterface
    public void memorySet(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.memorySet(params);
        }
    }

    /**
     * Returns null to script when there is no target, as getCurrentChild does.
     */
    @JavascriptInterface
    public String memoryGet(String params) {
        String re = null;
        if (mJsCallNativeFunction != null) {
            re = mJsCallNativeFunction.memoryGet(params);
        }
        return re;
    }

    /**
     * Receives a JavaScript boolean directly rather than a string and passes it through.
     */
    @JavascriptInterface
    public void usePullRefresh(boolean params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.usePullRefresh(params);
        }
    }

    @JavascriptInterface
    public void goToStudyProgressTrainingContent(String params) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.goToStudyProgressTrainingContent(params);
        }
    }
}
