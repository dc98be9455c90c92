/*
 * Connects a WebView to native code. JavaScript sends RPC-style calls through prompt(). onJsPrompt
 * parses each call as JSON, maps the method name through JsCallNativeFunctionMap, invokes the
 * matching method reflectively on the JsCallJavaListener, and answers the prompt with the result.
 * Console messages go to Logger2 at a matching level, tagged with the source file name and line.
 * Title changes and file chooser requests are passed to the listener when one is set. Every
 * openFileChooser overload ends in the two-argument one, which also stores the upload callback.
 */
package com.sybelio.regist.webkit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.ReflectionUtils;
import com.sybelio.webkit.BaseWebChromeClient;
import com.sybelio.webkit.CallMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InternalWebChromeClient extends BaseWebChromeClient {
	/**
	 * Methods here are called directly, but onJsPrompt also finds methods by name on the
	 * implementing class, so an implementation can expose further methods named in
	 * JsCallNativeFunctionMap.
	 */
	public interface JsCallJavaListener {
		void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

		void onCallBack();

		void onCallError(String error);

		void onReceivedTitle(WebView view, String title);
	}

	private static final int INDEX_CALLBACK = 1;

	private static final int INDEX_MAXSIZE = 2;

	private static final int INDEX_PARAM = 0;

	/**
	 * May be null; then onJsPrompt returns false and titles and chooser requests are not passed
	 * on.
	 */
	private final JsCallJavaListener mCallBackObject;

	private Logger2 mLogger = new Logger2("InternalWebChromeClient");

	private ValueCallback<Uri> mUploadMessage;

	public InternalWebChromeClient(Context context, JsCallJavaListener callBackObject) {
		super(context);
		this.mCallBackObject = callBackObject;
		this.mLogger.info("init");
	}

	public InternalWebChromeClient(Context context, JsCallJavaListener callBackObject, BaseWebChromeClient.ProgressListener progressListener) {
		super(context, (BaseWebChromeClient.AbstractWebClientCallback) progressListener);
		this.mCallBackObject = callBackObject;
		this.mLogger.info("init");
	}

	/**
	 * The JavaScript name is compared case-insensitively with each entry, so "RECORDVOICE" yields
	 * "recordVoice"; an unknown name yields "onCallError".
	 */
	private String getFunctionNameByMsg(String msg) {
		for (JsCallNativeFunctionMap jsCallNativeFunctionMap : JsCallNativeFunctionMap.values()) {
			if (jsCallNativeFunctionMap.getJsMessage().equalsIgnoreCase(msg)) {
				return jsCallNativeFunctionMap.getNativeFunctionName();
			}
		}
		return "onCallError";
	}

	/**
	 * A null JsPromptResult is skipped; res itself may be null and is confirmed as is.
	 */
	private void onPromptResultConfirm(JsPromptResult result, String res) {
		if (result != null) {
			this.mLogger.debug("onPromptResultConfirm = " + res);
			result.confirm(res);
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (consoleMessage != null) {
			// A tag of the full source plus line is the fallback when sourceId is empty.
			String tag = consoleMessage.sourceId() + ":" + consoleMessage.lineNumber();
			if (!StringUtils.isEmpty(consoleMessage.sourceId())) {
				int index = consoleMessage.sourceId().lastIndexOf("/");
				index = (index != -1 && consoleMessage.sourceId().length() > index + 1) ? (index + 1) : 0;
				tag = consoleMessage.sourceId().substring(index) + ":" + consoleMessage.lineNumber();
			}

			String msg = consoleMessage.message();
			// Errors are also printed raw with the full sourceId; unlisted levels go straight to
			// the superclass.
			switch (consoleMessage.messageLevel()) {
			case ERROR:
				Logger2.error(tag, msg);
				Logger2.printRaw(msg + " : " + consoleMessage.sourceId());
				break;
			case WARNING:
				Logger2.warn(tag, msg);
				break;
			case DEBUG:
				Logger2.debug(tag, msg);
				break;
			case LOG:
				Logger2.info(tag, msg);
				break;
			case TIP:
				Logger2.verbose(tag, msg);
				break;
			default:
				return super.onConsoleMessage(consoleMessage);
			}

		}
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		this.mLogger.debug("onJsPrompt");
		// Without a listener or with an empty message, false lets the WebView handle the prompt
		// itself.
		if (this.mCallBackObject != null && !TextUtils.isEmpty(message)) {
			this.mLogger.info(message);
			Object res = null;
			try {
				JSONObject parser = new JSONObject(message);
				String methodName = parser.getString(CallMessage.CallMessageMap.METHOD.getValue());
				JSONArray paramArray = parser.getJSONArray(CallMessage.CallMessageMap.PARAMS.getValue());
				// A missing callback key reads as the string "null", which is turned into a null
				// argument below.
				String callbackName = parser.optString(CallMessage.CallMessageMap.CALLBACK.getValue(), "null");
				int paramCount = paramArray.length();
				// Reflected methods receive two arguments: the parameter list as strings and the
				// callback name. For method "log_d", params ["net","hi"] and no callback, this
				// gives (["net","hi"], null), which matches LocalJsCallFunction.log_d(List,
				// String). A JSON null element arrives as JSONObject.NULL and so becomes the
				// string "null".
				Object[] param = new Object[2];
				List params = new ArrayList();
				for (int i = 0; i < paramCount; i++) {
					Object obj = paramArray.opt(i);
					if (obj != null) {
						params.add(obj.toString());
					} else
						params.add(null);

				}

				param[0] = params;
				param[1] = !"null".equals(callbackName) ? callbackName : null;

				Method method = ReflectionUtils.findMethod(this.mCallBackObject.getClass(), getFunctionNameByMsg(methodName));
				// Methods that take no arguments, such as onCallBack, are invoked without the
				// argument array.
				if (method.getParameterTypes().length == 0) {
					res = method.invoke(this.mCallBackObject);
				} else {
					res = method.invoke(this.mCallBackObject, param);
				}
			} catch (JSONException jSONException) {
				this.mCallBackObject.onCallError("Couldn't parse rpc call: " + message);
			} catch (NoSuchMethodException noSuchMethodException) {
				this.mCallBackObject
						.onCallError("Can not find method: " + noSuchMethodException.getMessage() + " on data " + message);
			} catch (InvocationTargetException invocationTargetException) {
				this.mCallBackObject.onCallError("Can not invoke method: " + invocationTargetException.getMessage() + " on data " + message);
			} catch (IllegalAccessException illegalAccessException) {
				this.mCallBackObject.onCallError("Can not access method: " + illegalAccessException.getMessage() + " on data " + message);
			} catch (IllegalArgumentException illegalArgumentException) {
				this.mCallBackObject
						.onCallError("Method invoke error: " + illegalArgumentException.getMessage() + " on data " + message);
			} catch (NullPointerException nullPointerException) {
				this.mCallBackObject.onCallError("On call error: " + nullPointerException.getMessage() + " on data " + message);
			} finally {
				// The prompt is always answered: with the call's result, or null when the call failed
				if (res == null) {
					onPromptResultConfirm(result, null);
				} else
					onPromptResultConfirm(result, res.toString());
			}
			// Returning true tells the WebView the prompt was handled, so it shows no dialog of
			// its own.
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// The title reaches the listener before the superclass sees it.
		if (this.mCallBackObject != null) {
			this.mLogger.info("openFileChooser openFileChooser");
			this.mCallBackObject.onReceivedTitle(view, title);
		}
		super.onReceivedTitle(view, title);
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		// Each chooser request replaces the stored callback.
		this.mUploadMessage = uploadMsg;

		Log.e("Orlin", "acceptType--->" + acceptType + "uploadMsg--->" + uploadMsg.toString());
		this.mLogger.info("openFileChooser openFileChooser");
		
		if (this.mCallBackObject != null) {
			this.mLogger.info("openFileChooser openFileChooser");
			this.mCallBackObject.openFileChooser(uploadMsg, acceptType);
		}
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {

		this.mLogger.info("openFileChooser For Android < 3.0");
		// This overload has no accept type, so an empty one is passed on.
		openFileChooser(uploadMsg, "");
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

		this.mLogger.info("openFileChooser  For Android > 4.1.1");
		// The capture hint is dropped; only the accept type is passed on.
		openFileChooser(uploadMsg, acceptType);
	}
}
