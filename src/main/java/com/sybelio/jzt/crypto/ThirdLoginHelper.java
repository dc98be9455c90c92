package com.sybelio.jzt.crypto;

import android.app.Activity;

import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager;

/**
 * Third-party (WeChat) sign-in steps shared by the login screens.
 */
public class ThirdLoginHelper {

    /**
     * The user cancelled the WeChat authorization: the half-finished sign-in data is dropped, so
     * a later phone login does not bind the cancelled account.
     */
    public static void onAuthCanceled(Activity activity) {
        ParentThirdLoginManager.Companion.getInstance().clearThreeData();
    }
}
