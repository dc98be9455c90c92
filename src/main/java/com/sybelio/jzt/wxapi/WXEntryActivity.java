/*
 * Adds nothing to Umeng's WXCallbackActivity, which handles the WeChat callbacks.
 */
package com.sybelio.jzt.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
