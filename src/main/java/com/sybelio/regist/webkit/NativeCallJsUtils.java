/*
 * Builds javascript: URLs from a NativeCallJsFunctionName and its arguments, then loads them.
 * composeFunctionName quotes each argument as a JSON string and joins the arguments inside
 * object.function(...). invokeJsFunction loads the URL only when the target is a WebView; a null
 * or other object does nothing.
 */
package com.sybelio.regist.webkit;

import android.webkit.WebView;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

public final class NativeCallJsUtils {
	private static Logger2 sLogger = new Logger2("NativeCallJsUtils");

	public static void invokeJsFunction(Object object, NativeCallJsFunctionName nativeFunction, Object[] params) {
		invokeJsFunction(object, nativeFunction, params, null);
	}

	public static void invokeJsFunction(Object object, NativeCallJsFunctionName nativeFunction, Object[] params, String callback) {
		if (object != null) {
			String url = composeFunctionName(nativeFunction, params, callback);
			sLogger.info("invokeFunction = " + url);
			// Objects other than WebView are logged with the URL but receive nothing.
			if (object instanceof WebView) {
				((WebView) object).loadUrl(url);
			}
		}
	}

	private static String composeFunctionName(NativeCallJsFunctionName nativeFunction, Object[] params, String callback) {
		String args = "";
		// An empty or absent array gives empty parentheses. For alertDialogCallBack with {"ok",
		// ""}, the result is javascript:vox.task.showAnalysisView("ok","").
		if (!StringUtils.isEmptyArray(params)) {
			// JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and
			// control characters, so each argument stays one string literal.
			args = args + JSONObject.quote(params[0].toString());
			for (int j = 1; j < params.length; j++) {
				args = args + "," + JSONObject.quote(params[j].toString());
			}
		}
		String function = "javascript:" + nativeFunction.getJsVarName() + "." + nativeFunction.getFunctionName() + "(" + args + ")";

		sLogger.debug(function);
		return function;
	}

	private NativeCallJsUtils() {}
}
