package com.sybelio.library.recordengine.bridge;

import android.support.v4.app.Fragment;

import com.sybelio.library.recordengine.RecordEngine;
import com.sybelio.library.recordengine.RecordEngineFactory;
import com.sybelio.library.recordengine.RecordListener;
import com.sybelio.library.recordengine.common.RecordEventType;
import com.sybelio.library.recordengine.control.RecordControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a page's recording calls on a record engine and reports the engine's events as JSON text:
 * start gives {"id"}, stop {"id","url","result","type"}, an error {"id","type","code"}.
 * The engine named by "voiceEngine" of a start call ("Self" by default) is made on first use.
 */
public class RecordBridge implements RecordControl, RecordListener {
    private static final String DEFAULT_ENGINE = "Self";

    private final Fragment fragment;
    private final RecordCallback callback;
    private RecordEngine engine;
    private String engineType = "";
    private boolean detectEnabled = true;

    public RecordBridge(Fragment fragment, RecordCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    private RecordEngine getEngine(String type) {
        if (type == null || type.length() == 0 || "server".equals(type)) {
            type = DEFAULT_ENGINE;
        }
        if (engine == null || !type.equals(engineType)) {
            if (engine != null) {
                engine.release();
            }
            engine = RecordEngineFactory.createEngine(fragment.getActivity(), fragment, type, this);
            engineType = type;
        }
        return engine;
    }

    @Override
    public void start(String param) {
        String type = "";
        try {
            type = new JSONObject(param).optString("voiceEngine");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getEngine(type).startFromJson(param);
    }

    @Override
    public void stop(String param) {
        if (engine != null) {
            engine.stopRecord();
        }
    }

    @Override
    public void play(String param) {
        getEngine(engineType).playFromId(param);
    }

    /**
     * An empty param turns detection off (the page is paused); otherwise it is turned on.
     */
    @Override
    public void setDetectEnabled(String param) {
        detectEnabled = param != null && param.length() > 0;
        if (!detectEnabled && engine != null) {
            engine.cancelRecord();
        }
    }

    public void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    @Override
    public void onRecordBegin(String id) {
        callback.onStarted(json("id", id));
    }

    @Override
    public void onVolume(int volume) {
        if (detectEnabled) {
            callback.onVolumeChanged(volume);
        }
    }

    @Override
    public void onRecordStop(String id, String url, String resultJson, RecordEventType ret) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("url", url);
            object.put("result", resultJson);
            object.put("type", String.valueOf(ret));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onStopped(object.toString());
    }

    @Override
    public void onRecordResult(String result) {
        callback.onResult2(result);
    }

    @Override
    public void onRecordError(String id, RecordEventType ret, int errorCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("type", String.valueOf(ret));
            object.put("code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onError2(object.toString());
    }

    @Override
    public void notifyCancel() {
        callback.onStopped(json("id", engine == null ? "" : engine.getRecordId()));
    }

    private static String json(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
