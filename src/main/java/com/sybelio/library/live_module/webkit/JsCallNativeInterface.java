/*
 * Parses each JSON string that page JavaScript sends into its "msgType" and "data" fields and
 * passes them to the constructor's JsMessageListener. A null listener drops the message, and parse
 * errors are printed and swallowed.
 */
package com.sybelio.library.live_module.webkit;

import android.webkit.JavascriptInterface;

import com.sybelio.logcore.Logger2;

import org.json.JSONObject;

public class JsCallNativeInterface {

    private Logger2 mLogger = new Logger2("JsCallNativeInterface");

    private JsMessageListener mLocalJsCallFunction = null;

    public JsCallNativeInterface(JsMessageListener l) {
        mLocalJsCallFunction = l;
    }

    @JavascriptInterface
    public void sendMessage(final String json) {
        if (mLocalJsCallFunction != null) {
            JSONObject root;
            try {
                root = new JSONObject(json);
                // optString returns an empty string for a missing key, so the listener may receive
                // empty values.
                String msgType = root.optString("msgType");
                String data = root.optString("data");
                mLocalJsCallFunction.onPptEvent(msgType, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
