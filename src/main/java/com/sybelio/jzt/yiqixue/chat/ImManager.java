/*
 * Drives the IM session. initIm registers this object as the SDK's refresh and session listener,
 * then logs in with a user id, timestamp and signature that requestStudentInfo fetched earlier and
 * saved to preferences. The keys are suffixed with the login user id and the selected child id, so
 * each parent and child pair has its own credentials. If none were saved for the current pair,
 * login gets "" and 0. The login result goes to the optional statusListener. SDK refreshes become
 * app events, and session loss restarts the main page and drops this singleton.
 */
package com.sybelio.jzt.yiqixue.chat;

import android.content.Context;
import android.content.Intent;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.jzt.yiqixue.YQXGroupListActivity;
import com.sybelio.jzt.yiqixue.YQXLoginFailedActivity;
import com.sybelio.jzt.yiqixue.constants.ResultCodes;
import com.sybelio.jzt.yiqixue.constants.YqxKeys;
import com.sybelio.jzt.yiqixue.model.ImCredential;
import com.sybelio.jzt.yiqixue.profile.BaseResponseParser;
import com.sybelio.jzt.yiqixue.profile.SessionParamBuilder;
import com.sybelio.jzt.yiqixue.profile.StudentInfoRequest;
import com.sybelio.jzt.yiqixue.profile.StudentInfoResponse;
import com.sybelio.library.dialog.AlertDialogHelper;
import com.sybelio.library.im_module.sdk.ConnectionListener;
import com.sybelio.library.im_module.sdk.IMConversationManager;
import com.sybelio.library.im_module.sdk.ListenerHolder;
import com.sybelio.library.im_module.sdk.RefreshListener;
import com.sybelio.library.im_module.sdk.SessionListener;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.DateFormatUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ImManager implements RefreshListener, SessionListener {

    /**
     * Kept in a field so showKickOutDialog does not stack a second dialog while one is already
     * showing.
     */
    private CustomAlertDialog offlineDialog;

    /**
     * resetInstance sets this to null, so the next getInstance builds a fresh manager. A
     * statusListener set on the old object is not carried over.
     */
    private static ImManager instance;

    /**
     * May be null; both login callbacks check for it before forwarding.
     */
    private ImStatusListener statusListener;

    public static final int DEFAULT_CODE = 70;

    public static final int ALT_CODE = 101;

    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * The listener holder is registered before login so refresh and session callbacks are in place
     * when the connection comes up.
     */
    public void initIm() {
        ListenerHolder holder = new ListenerHolder();
        holder.setRefreshListener(this);
        holder.setSessionListener(this);
        IMConversationManager.getInstance().setCallbackHolder(holder);
        // These three reads use the currently selected child, so switching child before this call
        // changes which credentials are used.
        String zyUid = getSavedUserId();
        long millis = getSavedTimestamp();
        String signForIM = getSavedSign();
        IMConversationManager.getInstance()
                .login(zyUid, millis, signForIM, new ConnectionListener() {
                    @Override
                    public void onConnected() {
                        if (statusListener != null) {
                            statusListener.onStatusSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (statusListener != null) {
                            statusListener.onStatusError(code, message);
                        }
                    }
                });

    }

    public void openGroupList(Context context) {
        Intent intent = new Intent(context, YQXGroupListActivity.class);
        context.startActivity(intent);
    }

    /**
     * If the app flag is false, the method returns without calling either callback method, so the
     * caller hears nothing.
     */
    public void requestStudentInfo(final ActionCallback callback) {
        boolean appFlag = MyApplication.getInstance().getAppFlag();
        if (!appFlag) {
            return;
        }
        SessionParamBuilder builder = new SessionParamBuilder();
        ResponseCallback callbackWrapper = new ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The success check runs on the extracted body. Credentials are saved only when
                // the parsed error code is 0 and data is present, yet onDialogConfirm fires
                // whenever the body counts as a success, even if nothing was saved.
                String data = BaseResponseParser.extractBody(result.getBody());
                StudentInfoResponse response = StudentInfoResponse.parseRawData(data);
                if (BaseResponseParser.isSuccess(data)) {
                    if (response.getErrorCode() == 0 && response.getData() != null) {
                        // 用动态key保存相关信息
                        ImCredential credential = response.getData();
                        // Keys join prefix, parent id and child id in that order, matching the
                        // getSaved methods; USER_ID_KEY with parent "p1" and child "c1" gives
                        // "yqx_key_user_idp1c1".
                        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
                        String parentUserId = UserInfoManager.getInstance().getLoginUserId();
                        // 上报时间
                        StatsTracker.logEventKeyValueChecked("yqx_im", "yqx_user_info_request_time",
                                "etc=timestamp:" + DateFormatUtils.format(credential.getTimestamp(), DateFormatUtils.DATE_TIME_PATTERN)
                                        + "requesttime:" + (System.currentTimeMillis() - credential.getTimestamp()));
                        // 保存数据
                        PreferenceUtils.putString(YqxKeys.PREFERENCES_NAME,
                                YqxKeys.USER_ID_KEY + parentUserId + childUserId, credential.getZyUid());
                        PreferenceUtils.putLong(YqxKeys.PREFERENCES_NAME,
                                YqxKeys.TIMESTAMP_KEY + parentUserId + childUserId, credential.getTimestamp());
                        PreferenceUtils.putString(YqxKeys.PREFERENCES_NAME,
                                YqxKeys.SIGN_KEY + parentUserId + childUserId, credential.getSignForIM());
                    }
                    if (callback != null) {
                        callback.onDialogConfirm();
                    }
                } else {
                    if (callback != null) {
                        // A server-side rejection reports cacheState false, while a transport
                        // failure in onFailure reports true.
                        callback.onRequestFailed(response.getErrorCode(), "暂无班级群组", false);
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (callback != null) {
                    callback.onRequestFailed(error.getErrorCode(), error.getMessage(), true);
                }
            }
        };
        StudentInfoRequest request = new StudentInfoRequest(callbackWrapper, StudentInfoRequest.RequestType.YQX_GET_STUDENT_INFO);
        request.request(builder, false, HttpUtils2.RequestMethod.HTTP_METHOD_POST);
    }

    /**
     * Opens the group list with the failure text in the REQUEST_USER_INFO_FAILED_MSG_KEY extra.
     */
    private void openGroupListWithError(Context context, String msg) {
        Intent intent = new Intent(context, YQXGroupListActivity.class);
        intent.putExtra(YqxKeys.REQUEST_USER_INFO_FAILED_MSG_KEY, msg);
        context.startActivity(intent);
    }

    /**
     * Only the static reference is cleared; anyone still holding the old object keeps using it.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Passes the error code to the login-failed screen under ERROR_CODE_KEY.
     */
    private void openLoginFailed(Context context, int errorCode) {
        Intent intent = new Intent(context, YQXLoginFailedActivity.class);
        intent.putExtra(YqxKeys.ERROR_CODE_KEY, errorCode);
        context.startActivity(intent);
    }

    public interface ImStatusListener {
        void onStatusSuccess();
        void onStatusError(int errorCode, String errorMessage);
    }

    /**
     * requestStudentInfo calls onDialogConfirm when the server reports success, and
     * onRequestFailed on either a server-side rejection or a transport error.
     */
    public interface ActionCallback {
        void onDialogConfirm();
        void onRequestFailed(int errorCode, String errorMessage, boolean cacheState);
    }

    public ImStatusListener getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(ImStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Reads with the same key scheme used by requestStudentInfo, and defaults to "" when nothing
     * has been stored.
     */
    public String getSavedUserId() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        return PreferenceUtils.getString(YqxKeys.PREFERENCES_NAME,
                YqxKeys.USER_ID_KEY + UserInfoManager.getInstance().getLoginUserId() + childUserId, "");
    }

    /**
     * Defaults to 0 when no timestamp has been stored for the current parent and child pair.
     */
    public long getSavedTimestamp() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        return PreferenceUtils.getLong(YqxKeys.PREFERENCES_NAME,
                YqxKeys.TIMESTAMP_KEY + UserInfoManager.getInstance().getLoginUserId() + childUserId, 0L);
    }

    public String getSavedSign() {
        String childUserId = UserInfoManager.getInstance().getSelectedChildUserId();
        return PreferenceUtils.getString(YqxKeys.PREFERENCES_NAME,
                YqxKeys.SIGN_KEY + UserInfoManager.getInstance().getLoginUserId() + childUserId, "");
    }

    @Override
    public void onRefresh() {
        // SDK refresh notifications are broadcast as an app event carrying SUCCESS_CODE.
        EventCenter.dispatch(new EventCenter.Event(ResultCodes.SUCCESS_CODE));
    }

    @Override
    public void onRetry() {
        try {
            // Throwable is caught so a navigation failure does not propagate back into the SDK
            // callback.
            ParentPageRouter.openOfflineGroupList(ApplicationContextHolder.getAppContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSessionChanged(String msg) {
        try {
            // A null or empty message is replaced with the default re-login prompt.
            msg = StringUtils.isEmpty(msg) ? "登录信息失效，请重新登录" : msg;
            ToastUtil.makeText(msg).show();
            ParentPageRouter.restartMainPage(ApplicationContextHolder.getAppContext());
            // Reset after the restart so the next getInstance call yields a fresh manager.
            resetInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showKickOutDialog(final Context context) {
        // A new dialog is built only when there is none or the previous one is no longer showing.
        if (offlineDialog == null || !offlineDialog.isShowing()) {
            offlineDialog = DialogFactory.createAlertDialog(context, "提示", "您的账号在另一台设备登录，您已被迫下线。", new AlertDialogHelper.Callback() {
                @Override
                public void onAction() {
                    offlineDialog.dismiss();
                    ParentPageRouter.restartMainPage(ApplicationContextHolder.getAppContext());
                    ImManager.getInstance().resetInstance();
                }
            }, null, false, "确定", "");
            offlineDialog.setLayoutRes(R.layout.update_alert_dialog);
            if (!offlineDialog.isShowing()) {
                offlineDialog.show();
            }
        }
    }
}
