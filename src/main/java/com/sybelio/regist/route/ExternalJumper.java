package com.sybelio.regist.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.regist.userdata.UserInfo;
import com.sybelio.regist.userdata.UserInfoCache;

import org.json.JSONObject;

/**
 * 路由类
 */
public class ExternalJumper {

    /**
     * 跳转到指定URI，并将账户相关数据作为URI参数传递
     *
     * @param userInfo
     */
    public static final void openPageWithUserInfo(Activity activity, UserInfo userInfo, String status, int requestCode) {
        try {
            RedirectInfo redirectInfo = UserInfoCache.getInstance().loadUserInfo();
            if (redirectInfo != null) {
                JSONObject data = new JSONObject();
                JSONObject userInfoObject = new JSONObject();
                if (userInfo != null) {
                    userInfoObject.put("uid", userInfo.getUid());
                    userInfoObject.put("pwd", userInfo.getPassword());
                    userInfoObject.put("mobile", userInfo.getMobile());
                    userInfoObject.put("class_id", userInfo.getClassId());
                }
                data.put("user_info", userInfoObject);
                data.put("from", redirectInfo.getFrom());
                data.put("status_code", requestCode);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirectInfo.getUri() + "?rawdata=" + data.toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
