/*
 * Produces JavaScript text for dispatching custom events into a WebView page. A message stores its
 * type with TYPE_PREFIX prepended, plus a JSON array of arguments. toString renders these as a new
 * CustomEvent expression whose detail is that array. buildTriggerEvent wraps an Object array into
 * such a message. injectionTriggerFunction installs a replacement window.CustomEvent constructor
 * for pages where calling it with new throws, which the rendered expression depends on.
 */
package com.sybelio.jzt.bean;

import android.os.Build;
import android.webkit.WebView;

import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.LegacyJsEvaluator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsCustomEventMessage {

    public static final String TYPE_EVENT_LOAD = "load";

    public static final String TYPE_EVENT_UNLOAD = "unload";

    public static final String TYPE_BIND_WECHAT_CALLBACK = "getWeChatInfoCallback";

    /**
     * Added by both constructors, so callers pass bare names: "load" becomes "_17m.load", and an
     * already prefixed name would be prefixed twice.
     */
    public static final String TYPE_PREFIX = "_17m.";

    public static final String TYPE_SELECTREGION_CALLBACK = "selectRegionCallback";

    public static final String TYPE_AUDIO_BUFFER_PROGRESS = "audio_bufferProgress";

    public static final String TYPE_AUDIO_PLAY2_PROGRESS = "audio_playProgress";

    public static final String TYPE_REFRESHPAGE = "refreshPage";

    public static final String TYPE_PAUSEHTML = "pauseHTML";

    public static final String TYPE_PLAYAUDIOPROGRESS = "playAudioProgress";

    public static final String TYPE_LOADAUDIOPROGRESS = "loadAudioProgress";

    public static final String TYPE_SETTOPBARINFOCALLBACK = "setTopBarInfoCallBack";

    public static final String TYPE_UPLOADVOICECALLBACK = "uploadVoiceCallback";

    public static final String TYPE_UPLOADIMAGE_CALLBACK = "uploadImageCallBack";

    public static final String TYPE_VIDEOLISTCALLBACK = "videoListCallBack";

    public static final String TYPE_UPLOADVIDEO_CALLBACK = "takeVideoCallBack";

    public static final String TYPE_VIDEOHEADERBTN_CALLBACK = "videoHeaderBtnCallBack";

    public static final String TYPE_ONPLAYBACKCOMPLETE = "onPlaybackComplete";

    public static final String TYPE_PLAYAUDIOPROGRESSSTREAM = "playAudioProgressStream";

    public static final String TYPE_BUFFERAUDIOPROGRESSSTREAM = "bufferAudioProgressStream";

    public static final String TYPE_URLCONNECT_METHOD_CALLBACK = "urlConnectMethodCallBack";

    public static final String TYPE_HANDWRITINGPANELCALLBACK = "handWritingPanelCallBack";

    public static final String TYPE_SHAREMETHOD_CLICK_CALLBACK = "shareMethodClickCallBack";

    public static final String TYPE_VIDEO_PLAY_CALLBACK = "playVideoProgress";

    public static final String TYPE_SETIMAGETOHTML = "setImageToHtml";

    public static final String TYPE_SHAREMETHOD_CALLBACK = "shareMethodCallBack";

    public static final String TYPE_DATETIME_CALLBACK = "datetimeCallback";

    public static final String TYPE_SETLOCATION = "setLocation";

    public static final String TYPE_LOGINSUCCESSCALLBACK = "loginSuccessCallback";

    public static final String TYPE_COMMENTMETHOD_CALLBACK = "commentMethodCallback";

    public static final String TYPE_ONSCORECOMPLETE = "onScoreComplete";

    public static final String TYPE_SELECT_SCHOOL_CALLBACK = "selectSchoolCallback";

    public static final String TYPE_LOAD_AUDIO2_PROGRESS = "audio_loadProgress";

    public static final String TYPE_UPLOADPHOTOCALLBACK = "uploadPhotoCallback";

    public static final String TYPE_SELECT_DATAWIDGE_CALLBACK = "selectDataWidgeCallback";

    private String type = "";
    /**
     * Null only when the second constructor receives null; toString handles that case.
     */
    private JSONArray array = null;

    /**
     * 新建事件时使用的初始方法
     *
     * @param type
     */
    public JsCustomEventMessage(String type) {
        // Starts with an empty argument array, so toString emits an empty detail array for this
        // message.
        this.type = TYPE_PREFIX + type;
        array = new JSONArray();
    }

    public JsCustomEventMessage(String type, JSONArray array) {
        this.type = TYPE_PREFIX + type;
        this.array = array;
    }

    @Override
    public String toString() {

        // For type "load" and array [1,"a"], the result is new CustomEvent( followed by the quoted
        // "_17m.load", a comma, {"detail":[1,"a"]} and a closing parenthesis.
        StringBuffer sb = new StringBuffer("new CustomEvent");
        sb.append("(");
        sb.append(StringUtils.quote(this.type)).append(",");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (this.array != null) {
                jsonObject.put("detail", array);
            } else {
                jsonObject.put("detail", new Object());
            }
            // If building the JSON throws, this append is skipped and the returned text stops
            // after the type and comma.
            sb.append("").append(jsonObject).append(")");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 构建激发自定义事件的对象
     *
     * @param type
     * @param paramsArray
     * @return
     */
    public static JsCustomEventMessage buildTriggerEvent(String type, Object[] paramsArray) {
        JsCustomEventMessage jsCustomEventMessage = null;
        try {
            // Null and empty parameter arrays both produce an empty detail array; otherwise the
            // elements keep their order.
            if (paramsArray != null && paramsArray.length != 0) {
                JSONArray array = new JSONArray();
                for (Object tmp : paramsArray) {
                    array.put(tmp);
                }
                jsCustomEventMessage = new JsCustomEventMessage(type, array);
            } else {
                JSONArray array = new JSONArray();
                jsCustomEventMessage = new JsCustomEventMessage(type, array);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback message with an empty type, which renders as just the prefix "_17m.".
            jsCustomEventMessage = new JsCustomEventMessage("", new JSONArray());
        }
        return jsCustomEventMessage;
    }

    /**
     * 往webView注入定义CustomEvent方法
     *
     * @param mWebView
     */
    public static void injectionTriggerFunction(WebView mWebView) {
        try {
            // KitKat and later use evaluateJavascript with no result callback, and earlier
            // versions go through LegacyJsEvaluator. Any exception falls back to loading the same
            // script as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The script first tries new window.CustomEvent("T"). Only if that throws does it
                // define a function that builds the event with document.createEvent and
                // initCustomEvent, defaulting bubbles and cancelable to false and detail to
                // undefined. It then installs that function as window.CustomEvent with Event's
                // prototype.
                mWebView.evaluateJavascript(
                        "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();",
                        null);
            } else {
                LegacyJsEvaluator jsTrigger = new LegacyJsEvaluator();
                jsTrigger.evaluate(mWebView,
                        "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWebView.loadUrl(new StringBuilder().append("javascript:").append(
                    "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();")
                    .toString());

        }
    }
}
