package com.sybelio.webkit;

/**
 * 空的占位类
 */
public class WebViewStub {


}
