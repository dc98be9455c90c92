/*
 * Adds recording to the web view base. A RecordBridge engine is started, played, stopped and
 * toggled from the page, and a JsEventDispatcher passes engine events to its listeners. Page calls
 * are posted to the UI thread only while the fragment is added. start fills in voiceCoefficient
 * and voiceEngine defaults before handing the JSON on. Score and playback results from
 * RecordCallback are delivered three ways: as a dispatchEvent trigger, as a direct page function
 * call, and through jsBridge, but only while interactionEnabled is true. paused and visibleToUser
 * follow the lifecycle and decide whether play is redirected and whether onPause calls
 * setDetectEnabled.
 */
package com.sybelio.jzt.webkit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.view.AlertDialogFactory;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.webkit.JsEventDispatcher;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.library.recordengine.bridge.RecordBridge;
import com.sybelio.library.recordengine.bridge.RecordCallback;
import com.sybelio.webkit.NativeCallJsFunctionName;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 带录音功能的 WebView 基类
 */
public abstract class CommonRecordWebViewFragment extends BaseWebViewFragment implements
        JsEventDispatcher.EventListener, RecordCallback {

    /**
     * Created in onCreate and emptied of listeners in onDestroy. Engine events pass through it
     * with this fragment as the third argument.
     */
    protected JsEventDispatcher jsBridge;
    private CustomAlertDialog permissionDialog;
    protected RecordBridge recordEngine;
    /**
     * Decides the voiceEngine value start adds when the page sends none: server when true,
     * otherwise empty.
     */
    protected boolean useServerVoice = false;
    /**
     * True from onPause or onStop until the next onStart or onResume. While it is set, play
     * requests go to setDetectEnabled instead.
     */
    protected boolean paused = false;
    private boolean voiceInitialized = false;
    /**
     * Added by start as voiceCoefficient when the page sends none and the value is above 0.
     */
    private float voiceCoefficient = 1.6f;
    private Map<String, String> extraParams = new HashMap<String, String>();
    /**
     * Gates onStopped, onError2, onResult2 and the child's notifyPageShown. It starts false, so
     * their results are dropped until something sets it.
     */
    protected boolean interactionEnabled = false;
    /**
     * Mirrors onHiddenChanged. A hidden fragment skips the setDetectEnabled call in onPause and
     * the orientation reapply in the child's onResume.
     */
    protected boolean visibleToUser = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsBridge = new JsEventDispatcher();
        recordEngine = new RecordBridge(this, this);
    }

    @Override
    public void onStart() {
        paused = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        paused = true;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        jsBridge.clearListeners();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Only a visible page calls setDetectEnabled with an empty parameter on pause; hidden
        // fragments skip the call.
        if (visibleToUser) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordEngine.setDetectEnabled("");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    private void showPermissionDialog(final String data) {
        if (isAdded()) {
            // onConfirm takes no action here. Cancel reports the original data through onStopped,
            // so the page receives onScoreComplete with that data while interactionEnabled is
            // true.
            permissionDialog = AlertDialogFactory.createPermissionDialog(getActivity(), new AlertDialogFactory.DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    // The dismiss and the report run only while the dialog is still showing, so a
                    // second cancel does nothing.
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                        onStopped(data);
                    }
                }
            }, R.layout.single_alert_dialog_permission);
        }
    }

    @Override
    public void homeworkHTMLLoaded() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
    }

    @Override
    public void onEvent(String eventName, final String cb, final Object[] args) {
        // Each event dispatched through jsBridge calls the page function named cb with args, on
        // the UI thread.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NativeCallJsFunctionName nativeCallJsFunctionName = new NativeCallJsFunctionName(cb, "");
                    callJsFunction(nativeCallJsFunctionName, args);
                }
            });
        }
    }

    @Override
    public void start(final String param) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        // Keys the page already sent take precedence; the defaults fill only
                        // missing ones. Example: {"text":"a"} with useServerVoice true gains
                        // voiceEngine server plus voiceCoefficient from the field. Invalid JSON is
                        // printed and nothing starts.
                        if (!jsonObject.has("voiceCoefficient") && voiceCoefficient > 0) {
                            jsonObject.put("voiceCoefficient", voiceCoefficient);
                        }
                        if (!jsonObject.has("voiceEngine")) {
                            jsonObject.put("voiceEngine", useServerVoice ? "server" : "");
                        }
                        recordEngine.start(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void play(final String json) {
        if (isAdded() && getActivity() != null) {
            // While paused, the same JSON is handed to setDetectEnabled instead of playing.
            if (paused) {
                setDetectEnabled(json);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordEngine.play(json);
                    }
                });
            }
        }
    }

    @Override
    public void stop(final String param) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordEngine.stop(param);
                }
            });
        }
    }

    @Override
    public void setDetectEnabled(final String param) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordEngine.setDetectEnabled(param);
                }
            });
        }
    }

    @Override
    public void onStarted(String param) {
        // Engine callbacks may come off the UI thread and are posted there. Unlike onStopped,
        // there is no isAdded check; the callback is dropped once there is no activity.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    jsBridge.dispatchEvent(
                            "onRecordStart",
                            new Object[]{},
                            CommonRecordWebViewFragment.this
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVolumeChanged(final int volume) {
        // Example: a volume of 42 becomes {"volume":42}, the only argument of the onVolume event.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("volume", volume);
                    jsBridge.dispatchEvent(
                            "onVolume",
                            new Object[]{json},
                            CommonRecordWebViewFragment.this
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStopped(final String param) {
        // The same param goes out three times, in this order: as a trigger event, as a direct
        // onScoreComplete call with the param as a string ("" + null gives "null"), and to
        // jsBridge listeners.
        if (isAdded() && interactionEnabled) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("onScoreComplete", new Object[]{param});
                        callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
                        callJsFunction(NativeJsFunctionNames.onScoreComplete, new String[]{"" + param});
                        jsBridge.dispatchEvent(
                                "onScoreComplete",
                                new String[]{param},
                                CommonRecordWebViewFragment.this
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onError2(final String param) {
        // An engine error shows the permission dialog. Cancelling that dialog feeds the same data
        // back through onStopped as a score result.
        if (isAdded() && interactionEnabled) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPermissionDialog(param);
                }
            });
        }
    }

    @Override
    public void onResult2(final String param) {
        // Mirrors onStopped, but under the playback event name and the onPlaybackComplete page
        // function.
        if (isAdded() && interactionEnabled) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("onPlaybackComplete", new Object[]{param});
                        callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{message});
                        callJsFunction(NativeJsFunctionNames.onPlaybackComplete, new String[]{"" + param});
                        jsBridge.dispatchEvent(
                                "onPlaybackComplete",
                                new String[]{param},
                                CommonRecordWebViewFragment.this
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected abstract void onRecordError(String s);

    protected abstract void onRecordResult(boolean b, String s);

    protected abstract void onRecordEvaluated(boolean b, boolean b2, String s, int i, String s2);
}
