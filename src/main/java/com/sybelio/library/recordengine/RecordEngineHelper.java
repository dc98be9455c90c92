/*
 * Keeps the process-wide engine type used to build recorders and provides server-related helpers
 * around it. fetchProxyConfig reads a server response that can switch the shared engineType to
 * Unisound_Mix, and it caches a proxy switch in preferences. isProxySwitchOn reads that cache
 * back, and UnisoundRecordEngine checks it when configuring its recognizer. The createRecorder
 * overloads let a non-empty server type overwrite engineType before delegating to
 * RecordEngineFactory. uploadAudio packs recorded audio and scoring settings into a
 * VoiceScoreRequest for VoiceScoreUploader; UnisoundMixRecordEngine calls it after a recognizer
 * error.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.sybelio.library.engine.EngineCallback;
import com.sybelio.library.engine.voice.VoiceScoreRequest;
import com.sybelio.library.engine.voice.VoiceScoreUploader;
import com.sybelio.library.recordengine.api.ServerScoreParams;
import com.sybelio.library.recordengine.api.ServerScoreRequest;
import com.sybelio.library.recordengine.api.ServerScoreResponse;
import com.sybelio.library.recordengine.common.RecordStats;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.Map;

/**
 * 录音引擎的配置、处理、创建
 */
public class RecordEngineHelper {

    /**
     * Shared mutable state. It is written by fetchProxyConfig, by createRecorder when a server
     * type is given, and by UnisoundMixRecordEngine on certain errors. A value set once therefore
     * carries over to every later createRecorder call until something rewrites it.
     */
    public static String engineType = "Unisound";// 默认Unisound

    /**
     * @param expand
     *            自定义扩展参数
     */
    public static void uploadAudio(Context context, byte[] audioData, final String text, final String modeName,
            float voiceCoefficient, String voiceType, Map expand, final EngineCallback callback) {
        // A null buffer is reported through the callback with code 30402, and nothing is uploaded.
        if (audioData == null) {
            callback.onError(30402, "上传文件不存在。");
            return;
        }
        VoiceScoreRequest voiceScoreRequest = new VoiceScoreRequest();
        voiceScoreRequest.setType("AUDIO");
        voiceScoreRequest.setSize(audioData.length);
        voiceScoreRequest.setText(text);
        voiceScoreRequest.setModel(modeName);
        // The float becomes text by string concatenation, e.g. 0.8f becomes "0.8".
        voiceScoreRequest.setVoiceCoefficient("" + voiceCoefficient);
        // 中文、英文语种区分
        if (!StringUtils.isEmpty(voiceType)) {
            voiceScoreRequest.setVoiceType(voiceType);
        }

        // The expand map is sent as a JSON string; if serialization throws, the request goes out
        // without it.
        if (null != expand) {
            try {
                String expandJson = JsonUtils.getGson().toJson(expand);
                voiceScoreRequest.setExpand(expandJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VoiceScoreUploader.uploadVoice(context, voiceScoreRequest, audioData, text, callback);
    }

    /**
     * 获取服务器下发的录音引擎配置，按需更换录音引擎
     */
    public static void fetchProxyConfig() {
        ServerScoreRequest<ServerScoreResponse> request = new ServerScoreRequest<ServerScoreResponse>(new ResponseCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ServerScoreResponse data = (ServerScoreResponse) apiResult.getResponse();
                if (null != data && data instanceof ServerScoreResponse) {
                    // 获取录音引擎的配置项
                    String scoreType = data.getScoreType();
                    // Only a "mix" score type changes engineType; any other value leaves the
                    // current type as it was rather than resetting it.
                    if (StringUtils.equals(scoreType, "mix")) {
                        engineType = "Unisound_Mix";
                    }
                    // When the server sends an empty switch, the value cached earlier is kept.
                    if (!StringUtils.isEmpty(data.getProxySwitch())) {
                        // 写入代理开关缓存以管理是否使用本地代理
                        PreferenceUtils.putString("share_audio_setting", "share_audio_yzs_proxy_switch", data.getProxySwitch());
                    }

                    // Both outcomes are logged under the same event name: success with the score
                    // type, failure with the error code.
                    RecordStats.logEvent("record", "serverscore_type", new String[] { "success", scoreType });
                }
            }

            @Override
            public void onFailure(ApiError error) {
                RecordStats.logEvent("record", "serverscore_type", new String[] { "failure", "" + error.getErrorCode() });
            }
        });
        request.request(new ServerScoreParams());
    }

    /**
     * 是否使用独立代理服务，默认使用，缓存的开关为"close"时不使用
     */
    public static boolean isProxySwitchOn() {
        // With nothing cached, the default is returned, which is not "close", so the switch counts
        // as on; only the exact value "close" turns the proxy off.
        String proxySwitch = PreferenceUtils.getString("share_audio_setting", "share_audio_yzs_proxy_switch", "");
        return !StringUtils.equals(proxySwitch, "close");
    }

    public static RecordEngine createRecorder(Activity activity, RecordListener recordListener, String serverEngineType) {
        // A non-empty server type replaces the shared engineType for this call and every later
        // one. An empty one keeps the previous type, e.g. "Self_Mix" after a mix fallback.
        if (!StringUtils.isEmpty(serverEngineType)) {
            engineType = serverEngineType;
        }
        return RecordEngineFactory.createEngine(activity, engineType, recordListener);
    }

    /**
     * Fragment variant that follows the same override rule.
     */
    public static RecordEngine createRecorder(Activity activity, Fragment fragment, RecordListener recordListener, String serverEngineType) {
        if (!StringUtils.isEmpty(serverEngineType)) {
            engineType = serverEngineType;
        }
        return RecordEngineFactory.createEngine(activity, fragment, engineType, recordListener);
    }
}
