package com.sybelio.library.live_module.webkit;

/**
 * The PPT page's events reaching the native side (the JS bridge's message listener).
 */
public interface WebCallback extends JsMessageListener {
}
