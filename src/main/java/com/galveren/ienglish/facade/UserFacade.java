/*
 * Maps user login and logout onto the SDK's stored third-party user: login saves the phone and
 * user ID, and logout overwrites both with empty strings.
 */
package com.galveren.ienglish.facade;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.Listener.IUser;

/**
 * 用户管理相关的实现
 */
public class UserFacade implements IUser {
    @Override
    public void loginByPhoneAndUserID(String phone, String userID) {
        SDKClient.getService(FlippedjxbApi.class).saveThirdPartyUser(phone, userID);
    }

    @Override
    public void loginOut() {
        SDKClient.getService(FlippedjxbApi.class).saveThirdPartyUser("", "");
    }
}
