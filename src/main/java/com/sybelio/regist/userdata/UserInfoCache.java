package com.sybelio.regist.userdata;

import com.sybelio.logcore.Logger2;
import com.sybelio.regist.model.RedirectInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;

/**
 * 用户跳转信息缓存
 *
 */
public class UserInfoCache {

    private static UserInfoCache instance = null;
    private Logger2 logger = new Logger2("UserInfoData");
    private RedirectInfo userInfo = null;

    private UserInfoCache() {
        this.userInfo = loadUserInfo();
    }

    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public RedirectInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * 保存用户数据
     *
     * @param userInfoJsonObject
     * @return 固定返回0
     */
    public long saveUserInfo(String userInfoJsonObject) {
        PreferenceUtils.setString("shared_preferences_set", "shared_params_data", userInfoJsonObject);
        instance = null;
        return 0L;
    }


    /**
     * 预加载从缓存中读取用户信息
     */
    public RedirectInfo loadUserInfo() {
        String configStr = PreferenceUtils.getString("shared_preferences_set", "shared_params_data", "");
        return JsonUtils.getGson().fromJson(configStr, RedirectInfo.class);
    }
}
