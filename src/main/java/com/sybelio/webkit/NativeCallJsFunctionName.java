/*
 * Pairs a JavaScript function name with an optional object name; NativeCallJsUtils calls
 * object.function, or just function when the object name is empty.
 */
package com.sybelio.webkit;

public class NativeCallJsFunctionName {
    public String mFunctionName = "";
    public String mJsVarName  = "";
    
    public NativeCallJsFunctionName(String functionName, String jsVarName) {
        mFunctionName = functionName;
        mJsVarName = jsVarName;
    }
    
    public String getFunctionName() {
        return mFunctionName;
    }
    
    public String getJsVarName() {
        return mJsVarName;
    }
}
