/*
 * Builds a guarded JavaScript call from a NativeCallJsFunctionName and an argument array, then
 * runs it in a WebView or in any object that has evaluateJavascript or loadUrl.
 * composeFunctionName makes an if statement that checks each dotted prefix is defined before
 * making the call. invokeJsFunction tries evaluateJavascript, then LegacyJsEvaluator, then a
 * javascript: URL, moving on only when the previous step throws. injectionTriggerFunction uses the
 * same order to install a CustomEvent fallback.
 */
package com.sybelio.webkit;

import android.os.Build;
import android.webkit.WebView;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.ReflectionUtils;

public final class NativeCallJsUtils {
    
    private static Logger2 sLogger = new Logger2("NativeCallJsUtils");
    
    /**
     * Same as the four-argument form with param2 null.
     */
    public static void invokeJsFunction(Object webViewObject, NativeCallJsFunctionName functionName, Object[] params) {
        invokeJsFunction(webViewObject, functionName, params, null);
    }
    
    /**
     * @param webViewObject WebView 或其他提供 evaluateJavascript/loadUrl 方法的对象
     * @param functionName 需要调用的函数名和变量名
     * @param params 函数里面需要的参数
     * @param param2 预留字段
     */
    public static void invokeJsFunction(Object webViewObject, NativeCallJsFunctionName functionName, Object[] params, String param2) {
        // A null target does nothing. For a WebView on API 19 and above, evaluateJavascript runs
        // first with no result callback; if it throws, LegacyJsEvaluator runs next, and last the
        // script wrapped by generateJsFunction is loaded as a URL. Below API 19 the
        // LegacyJsEvaluator step comes first. Any other object gets evaluateJavascript, then
        // loadUrl, both by reflection.
        if (webViewObject != null) {
            String invokeFunction = composeFunctionName(functionName, params, param2);
            sLogger.info("invokeFunction = " + invokeFunction);
            if (webViewObject instanceof WebView) {
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        ((WebView)webViewObject).evaluateJavascript(invokeFunction, null);
                    } catch (Exception e) {
                        try {
                            LegacyJsEvaluator evaluator = new LegacyJsEvaluator();
                            evaluator.evaluate((WebView) webViewObject, invokeFunction);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            ((WebView)webViewObject).loadUrl(generateJsFunction(invokeFunction));
                        }
                    }
                } else {
                    try {
                        LegacyJsEvaluator evaluator = new LegacyJsEvaluator();
                        evaluator.evaluate((WebView) webViewObject, invokeFunction);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((WebView)webViewObject).loadUrl(generateJsFunction(invokeFunction));
                    }
                }
            } else {
                try {
                    ReflectionUtils.invokeMethod(webViewObject, "evaluateJavascript", invokeFunction, null);
                } catch (Exception e) {
                    try {
                        ReflectionUtils.invokeMethod(webViewObject, "loadUrl", invokeFunction);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * String arguments go through StringUtils.escapeJs and other values use their string form,
     * joined by commas. E.g. object app, function onResult and params ok and 3 give: if (typeof
     * app!="undefined" && typeof app.onResult!="undefined"){app.onResult(E,3)}, where E is what
     * escapeJs returns for ok.
     */
    private static String composeFunctionName(NativeCallJsFunctionName nativeFunction, Object[] params, String param2) {
        String paramString = "";
        if (!StringUtils.isEmptyArray(params)) {
            if (params[0] instanceof String) {
                paramString = "" + StringUtils.escapeJs(params[0].toString());
            } else {
                paramString = "" + params[0];
            }
            for (int i = 1; i < params.length; i++) {
                if (params[i] instanceof String) {
                    paramString = paramString + "," + StringUtils.escapeJs(params[i].toString());
                } else {
                    paramString = paramString + "," + params[i];
                }
            }
        }
        String function = "";
        String function1 = "";
        if (StringUtils.isEmpty(nativeFunction.getJsVarName())) {
            function += nativeFunction.getFunctionName();
            function1 += nativeFunction.getFunctionName() + "(" + paramString + ")";
        } else {
            function += nativeFunction.getJsVarName() + "." + nativeFunction.getFunctionName();
            function1 += nativeFunction.getJsVarName() + "." + nativeFunction.getFunctionName() + "(" + paramString + ")";
        }
        StringBuffer buffer = new StringBuffer("");
        if (!StringUtils.isEmpty(function)) {
            // 逐级检查变量是否已定义，避免调用未定义的函数
            StringBuffer functionBuffer = new StringBuffer(function);
            // One typeof check is made per dotted prefix, so function b.c on object a checks a,
            // a.b and a.b.c in order, and && stops at the first undefined one.
            String[] functionNamePieces = functionBuffer.toString().split("\\.");
            for (int i = 0; i < functionNamePieces.length; i++) {
                StringBuffer temp = new StringBuffer("");
                for (int j = 0; j <= i; j++) {
                    temp.append(functionNamePieces[j]);
                    if (j < i) {
                        temp.append(".");
                    }
                }
                buffer.append("typeof ").append(temp).append("!=\"undefined\"");
                if (i < functionNamePieces.length - 1) {
                    buffer.append(" && ");
                }
            }
        }
        
        StringBuffer composeBuffer = new StringBuffer("");
        composeBuffer.append("if (").append(buffer).append("){");
        composeBuffer.append(function1);
        composeBuffer.append("}");
        
        sLogger.debug(composeBuffer.toString());
        return composeBuffer.toString();
    }
    
    private NativeCallJsUtils() {
        
    }
    
    /**
     * E.g. f() becomes javascript:(function(){f()})(), so the call runs inside a function when it
     * is loaded as a URL.
     */
    private static String generateJsFunction(String functionName) {
        StringBuffer javascriptFunction = new StringBuffer("javascript:(function(){");
        javascriptFunction.append(functionName);
        javascriptFunction.append("})()");
        
        return javascriptFunction.toString();
    }
    
    /**
     * The script leaves window.CustomEvent alone when constructing one succeeds. Otherwise it
     * replaces it with a function built on document.createEvent and initCustomEvent that shares
     * the Event prototype. It runs through evaluateJavascript from API 19, LegacyJsEvaluator below
     * that, and a javascript: URL when either throws.
     */
    public static void injectionTriggerFunction(WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript(
                        "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();", null);
            } else {
                LegacyJsEvaluator evaluator = new LegacyJsEvaluator();
                evaluator.evaluate(webView, "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();");
            }
        } catch (Exception e) {
            e.printStackTrace();
            webView.loadUrl("javascript:" +
                    "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();"
            );
        }
    }
}
