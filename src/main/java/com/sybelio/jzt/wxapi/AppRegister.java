/*
 * On each broadcast it receives, creates a WeChat API object with no app id and then registers the
 * app id with WeChat.
 */
package com.sybelio.jzt.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
		
    	final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
