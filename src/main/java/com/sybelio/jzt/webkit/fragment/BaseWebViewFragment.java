/*
 * Routes audio commands from a web page to a native player and sends the player's progress back to
 * the page as events. onCreate creates one AudioJsBridge per fragment, and each audio_* method
 * forwards its JSON string to it unchanged. Progress reports come back through the
 * AudioJsonCallback methods. Each report is wrapped as a named trigger event and passed to the
 * subclass's callJsFunction, targeting the page's dispatchEvent function. onStop asks the shared
 * AudioPlayerManager singleton to release everything, and onDestroy releases this fragment's own
 * bridge.
 */
package com.sybelio.jzt.webkit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.webkit.JsCallNativeFunction;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.library.audioplayer2.AudioJsBridge;
import com.sybelio.library.audioplayer2.AudioJsonCallback;
import com.sybelio.library.audioplayer2.AudioPlayerManager;
import com.sybelio.webkit.NativeCallJsFunctionName;

import org.json.JSONObject;

public abstract class BaseWebViewFragment extends Fragment implements JsCallNativeFunction, AudioJsonCallback {

    /**
     * Set in onCreate. Every audio_* forwarder dereferences it, so those calls must not arrive
     * before onCreate.
     */
    private AudioJsBridge audioPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself in, so the bridge can call back into it.
        audioPlayer = new AudioJsBridge(this);
    }

    @Override
    public void onStop() {
        // Goes to the process-wide manager rather than this fragment's bridge. It runs each time
        // the fragment stops, not only when it is destroyed.
        AudioPlayerManager.getInstance().releaseAll();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        audioPlayer.release();
        super.onDestroy();
    }

    @Override
    public void audio_load(String jsonString) {
        audioPlayer.audio_load(jsonString);
    }

    @Override
    public void audio_init(String jsonString) {
        audioPlayer.audio_init(jsonString);
    }

    @Override
    public void audio_setVolume(String jsonString) {
        audioPlayer.audio_setVolume(jsonString);
    }

    @Override
    public void audio_play(String jsonString) {
        audioPlayer.audio_play(jsonString);
    }

    @Override
    public void audio_pause(String jsonString) {
        audioPlayer.audio_pause(jsonString);
    }

    @Override
    public void audio_resume(String jsonString) {
        audioPlayer.audio_resume(jsonString);
    }

    @Override
    public void audio_seek(String jsonString) {
        audioPlayer.audio_seek(jsonString);
    }

    @Override
    public void audio_stop(String jsonString) {
        audioPlayer.audio_stop(jsonString);
    }

    /**
     * 播放进度回调
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The JSON payload becomes the single argument of an audio_playProgress trigger event,
        // which is delivered through the page's dispatchEvent function.
        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("audio_playProgress", new Object[]{jsonObject});
        callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
    }

    /**
     * 缓存进度回调
     */
    @Override
    public void onFail(JSONObject jsonObject) {
        // Same delivery as play progress, under the event name audio_bufferProgress.
        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("audio_bufferProgress", new Object[]{jsonObject});
        callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
    }

    /**
     * loading进度回调
     */
    @Override
    public void onComplete(JSONObject jsonObject) {
        // Same delivery again, under the event name audio_loadProgress.
        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("audio_loadProgress", new Object[]{jsonObject});
        callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
    }

    /**
     * Subclasses deliver the call to their web view. All three progress callbacks above depend on
     * it.
     */
    protected abstract void callJsFunction(NativeCallJsFunctionName functionName, Object[] args);
}
