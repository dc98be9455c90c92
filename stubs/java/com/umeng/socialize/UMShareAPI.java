// Stand-in for the Umeng social SDK's UMShareAPI (WeChat sign-in): a plain sign-in stand-in. It tells whether the
// WeChat app is installed and hands back the WeChat account set for the device (see getPlatformInfo).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The WeChat account signed in on this device is named by the system properties
     * "jzt.wechat.openid" and "jzt.wechat.unionid" (and "jzt.wechat.name"); with none set, the
     * sign-in fails as when no sign-in service is reachable.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openId = System.getProperty("jzt.wechat.openid");
        if (openId == null || openId.length() == 0) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("sign-in service not available"));
            return;
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put("openid", openId);
        data.put("unionid", System.getProperty("jzt.wechat.unionid", openId));
        data.put("name", System.getProperty("jzt.wechat.name", ""));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
