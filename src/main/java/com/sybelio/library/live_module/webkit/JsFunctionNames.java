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
    
    public static NativeCallJsFunctionName PLAY = new NativeCallJsFunctionName("nextSlide", JS_INTERFACE_NAME);
    public static NativeCallJsFunctionName PAUSE = new NativeCallJsFunctionName("prevSlide", JS_INTERFACE_NAME);
    public static NativeCallJsFunctionName GOTO_PAGE = new NativeCallJsFunctionName("gotoSlide", JS_INTERFACE_NAME);

    public static NativeCallJsFunctionName GOTO_PAGE_STEP = new NativeCallJsFunctionName("gotoStep", JS_INTERFACE_NAME);

    /** The small-class board's names for the same page calls. */
    public static NativeCallJsFunctionName CHANGE_PAGE = GOTO_PAGE;
    public static NativeCallJsFunctionName CHANGE_PAGE_STEP = GOTO_PAGE_STEP;
}
