/*
 * Connects the Dub module to this app: it registers itself as AccountManager's account listener
 * and fills AccountManager with user data before Dub pages open. The openUrl* methods call
 * registerPush, which switches push mode off and copies the selected child's user id and display
 * name in. startSession instead switches push mode on, sets the user id from a push-source hint,
 * sets account info and grade, and opens the Dub home page. The display name that startSession
 * stores in deviceToken is what sendPushMessage later passes to ParentPageRouter.
 */
package com.sybelio.jzt.analytics;

import android.app.Activity;
import android.content.Context;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.multidex.library.storage.DexFileUtils;

/**
 * Dub 模块的账号回调与跳转入口。
 */
public class DubPushHelper implements AccountManager.AccountListener {

    /**
     * Lazily created singleton; the field is public and non-final, so code outside this class can
     * also reassign it.
     */
    public static DubPushHelper instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DubPushHelper getInstance() {
        if (instance == null) {
            instance = new DubPushHelper();
        }
        return instance;
    }

    /** 注册 dub push */
    private void registerPush() {
        // Each openUrl* call refreshes three things before navigation, in this order: push mode
        // off, user id and name from UserInfoManager, then this object as the listener.
        AccountManager.getInstance().setPushMode(false);
        applyPushParams();
        AccountManager.getInstance().setAccountListener(this);
    }

    private void applyPushParams() {
        AccountManager.getInstance().setUserId(UserInfoManager.getInstance().getSelectedChildUserId());
        AccountManager.getInstance().setUserName(UserInfoManager.getInstance().getDisplayName());
    }

    public static final String EMPTY_TITLE = "";
    public static final String EMPTY_CONTENT = "";
    public static final String PUSH_TYPE = "push";


    @Override
    public void sendPushMessage(Context con, String htmlUrl) {
        // A null context or a blank URL is ignored. Otherwise the page opens with the deviceToken
        // that startSession last stored, which is null if startSession has not run.
        if (con == null || DexFileUtils.isBlank(htmlUrl)) {
            return;
        }
        ParentPageRouter.openWebViewWithReferer(con, htmlUrl, getDeviceToken());
    }

    @Override
    public void shareContent(Context con, String deviceToken, String title, String body, String htmlUrl) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here; the share callback set afterwards ignores the result.
        ShareHelper shareHelper = new ShareHelper((Activity) con);
        shareHelper.showShareDialogWithExtras(deviceToken, title, htmlUrl, body, null, null, "");
        shareHelper.setCallback(new ShareHelper.ShareCallback() {
            @Override
            public void onShareResult(boolean isSuccess, boolean isCancel, String shareContent, int type) {
            }
        });
    }

    public void openUrl(Context con, String url) {
        // Works on the singleton returned by getInstance rather than on this, so the shared
        // instance is the one registered as listener.
        DubPushHelper.getInstance().registerPush();
        DubNavigator.openUrl(con, url);
    }

    public void openUrlWithTitle(Context con, String url, String title) {
        DubPushHelper.getInstance().registerPush();
        DubNavigator.openUrlWithTitle(con, url, title, EMPTY_CONTENT);
    }

    public void openUrlWithOptions(Context con, String url, String options) {
        DubPushHelper.getInstance().registerPush();
        // DubNavigator takes options before url, the reverse of this method's parameter order.
        DubNavigator.openUrlWithOptions(con, options, url, true, true);
    }

    private void enableDubPush() {
        AccountManager.getInstance().setPushMode(true);
        AccountManager.getInstance().setAccountListener(this);
    }

    public void startSession(Context con, String token, String loginId, String studentId,
            String grade, String displayName, String avatarUrl, String pushType) {
        // This mirrors registerPush but in push mode, and the user id comes from applyPushSource
        // rather than straight from UserInfoManager.
        enableDubPush();
        applyPushSource(pushType);
        // The display name is stored in deviceToken; sendPushMessage later hands it to
        // ParentPageRouter.
        setDeviceToken(displayName);
        AccountManager.getInstance().setAccountInfo(token, loginId, studentId);
        AccountManager.getInstance().setGrade(grade);
        DubNavigator.openHome(con, EMPTY_CONTENT);
    }

    public void applyPushSource(String pushSourceHint) {
        // A blank hint falls back to the selected child's user id; for example, a null hint gives
        // that id, while the hint "abc" is used as is.
        String source = DexFileUtils.isBlank(pushSourceHint) ? UserInfoManager.getInstance().getSelectedChildUserId() : pushSourceHint;
        AccountManager.getInstance().setUserId(source);
    }

    public String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String token) {
        this.deviceToken = token;
    }
}
