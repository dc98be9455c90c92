package com.sybelio.library.live_module.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;

/**
 * javascript function names that native call inner h5 page
 */
public class JsFunctionNames {
	
    /**
     * Page-side object that must define every function named below for native calls to reach it.
     */
    private static final String JS_INTERFACE_NAME = "__zyLiveJs";
    
    public static NativeCallJsFunctionName nextSlideFunction = new NativeCallJsFunctionName("nextSlide", JS_INTERFACE_NAME);
    public static NativeCallJsFunctionName prevSlideFunction = new NativeCallJsFunctionName("prevSlide", JS_INTERFACE_NAME);
    public static NativeCallJsFunctionName gotoSlideFunction = new NativeCallJsFunctionName("gotoSlide", JS_INTERFACE_NAME);

    public static NativeCallJsFunctionName gotoStepFunction = new NativeCallJsFunctionName("gotoStep", JS_INTERFACE_NAME);
}
