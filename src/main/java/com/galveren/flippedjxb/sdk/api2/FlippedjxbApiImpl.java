/*
 * Implements FlippedjxbApi by delegating most calls to the SDK's static helpers: AppConfig for
 * configuration, UserSession for the current user, BookAuthManager for permission and download
 * checks, CryptoUtils for hashing and decryption, and ApiClient for server requests. Its own logic
 * covers local database reads and writes, in-app broadcasts and two dialog flows. Database methods
 * create a DbUtils from DBManager's config into the shared dbUtils field, print and swallow
 * errors, and where they return a value fall back to false, 0 or null. The phone-binding and
 * phone-authorization flows show dialogs, call ApiClient, check the JSON reply's "success" flag
 * and report to the caller's listener from the response callbacks.
 */
package com.galveren.flippedjxb.sdk.api2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.CodeDialog;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.RequestListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api.ApiClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.crypto.CryptoUtils;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.db.DownloadInfoByBook;
import com.galveren.flippedjxb.sdk.db.FlippedAuthInfo;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.sdk.db.SpeechTj;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class FlippedjxbApiImpl implements FlippedjxbApi {

    private Logger log = Logger.getLogger(FlippedjxbApiImpl.class);
    /**
     * Overwritten with a fresh DbUtils at the start of each database method (a with a module name,
     * bc, hq, yytj, cxyytj), so every call uses the instance it just created and no method reads a
     * value left by another.
     */
    private com.lidroid.xutils.DbUtils dbUtils;

    /**
     * Dialog references kept across callbacks: the response handlers in pb and sq dismiss or
     * replace whichever instance the field holds when they run, and a repeat call first dismisses
     * a loading or alert dialog still on screen.
     */
    private CodeDialog codeDialog;
    private LoadingDialog loadingDialog;
    private AlertDialog alertDialog;

    @Override
    public boolean a(Context context, String bookID) {
        // Whole-book form: no module name and no file types are passed to
        // BookAuthManager.isDownloaded.
        return BookAuthManager.isDownloaded(context, bookID, (String) null, (String[]) null);
    }

    @Override
    public boolean a(Context context, String bookId, String modulName) {

        dbUtils = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        boolean result = false;
        try {
            // modulName must be non-null, since equals is called on it before anything else; the
            // match with "base" is case-sensitive.
            if (!modulName.equals("base")) {
                // Non-base modules take their file types from the first saved DownloadInfoByBook
                // row for this book and module; with no row the module counts as not downloaded.
                DownloadInfoByBook downloadInfo = dbUtils.findFirst(Selector.from(DownloadInfoByBook.class).where("bookID", "=", bookId).and("moduleName", "=", modulName));
                if (downloadInfo == null)
                    return false;
                // The stored list is comma-separated, e.g. "audio,mp4" becomes {"audio", "mp4"},
                // and the whole array goes to the download check.
                final String[] fileTypes = downloadInfo.getFileType().split(",");
                result = BookAuthManager.isDownloaded(context, bookId, modulName, fileTypes);
            } else {
                // 根据bookId后缀判断文件类型
                String[] fileTypes = new String[1];
                // For the base module the last letter of bookId picks one file type: "123B" gives
                // "audio", C and F give "mp4", D and E give "voice", A and G give the empty
                // string, and any other ending leaves fileTypes[0] null.
                if(bookId.endsWith("A")) {
                    fileTypes[0] = "";
                }else if(bookId.endsWith("B")) {
                    fileTypes[0] = "audio";
                }else if(bookId.endsWith("C")) {
                    fileTypes[0] = "mp4";
                }else if(bookId.endsWith("D")) {
                    fileTypes[0] = "voice";
                }else if(bookId.endsWith("E")) {
                    fileTypes[0] = "voice";
                }else if(bookId.endsWith("F")) {
                    fileTypes[0] = "mp4";
                }else if(bookId.endsWith("G")) {
                    fileTypes[0] = "";
                }
                result = BookAuthManager.isDownloaded(context, bookId, modulName, fileTypes);

            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The hashing, verification and decryption methods below pass straight through to CryptoUtils;
     * j lets any exception from CryptoUtils.decryptText reach the caller.
     */
    @Override
    public String c32(String password) {
        return CryptoUtils.secureHash32(password);
    }

    @Override
    public String c16(String password) {
        return CryptoUtils.secureHash16(password);
    }

    @Override
    public String d32(String password) {
        return CryptoUtils.verifyHash32(password);
    }

    @Override
    public String d16(String password) {
        return CryptoUtils.verifyHash16(password);
    }

    @Override
    public String j(String content) throws Exception {
        return CryptoUtils.decryptText(content);
    }

    @Override
    public void b(Context context, String bookId, SystemListener systemPresenter) {
        // Loads data for bookId through the SystemService manager for this context; results arrive
        // on systemPresenter.
        SystemService.getSystemManager(context).loadSystemData(bookId, systemPresenter);
    }


    @Override
    public String h() {
        // Reads the save path from the FlippedjxbConfig last stored through ic.
        return AppConfig.getInstance().getConfig().getSavePath();
    }

    @Override
    public void q(Context context, final SystemListener systemListener) {
        // With no user ID yet, system data is loaded first with an empty book id, and the wrapping
        // UserListener continues to unbindDevice only on code 8003, passing every other code and
        // message straight to the caller; with a user ID the unbind runs at once.
        if (android.text.TextUtils.isEmpty(UserSession.getUser().getUserID())) {
            SystemService.getSystemManager(context).loadSystemData("", new UserListener() {
                @Override
                public void onMessage(int code, String msg) {
                    if (code == 8003) {
                        BookAuthManager.unbindDevice(systemListener);
                    } else {
                        systemListener.onMessage(code, msg);
                    }
                }
            });
        } else {
            BookAuthManager.unbindDevice(systemListener);
        }
    }

    @Override
    public PayState c(Context context, String payId) {
        return BookAuthManager.getPayState(context, payId);
    }

    @Override
    public FlippedjxbUser u(Context context) {
        // The context is unused; the current user comes from UserSession.
        return UserSession.getUser();
    }

    @Override
    public void s(Context context) {
        // A new HttpUtils is asked whether requests are running, and downloads are stopped only
        // when it says yes; a DbException from stopping is printed and ignored.
        if (new com.lidroid.xutils.HttpUtils().hasRunningRequest()) {
            try {
                DownloadService.getDownloadManager(context).stopAllDownloads();
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean d() {
        // Returns the same running-request check that s uses.
        return new com.lidroid.xutils.HttpUtils().hasRunningRequest();
    }

    @Override
    public void bc(Context context, int endReadNum, String id) {
        FlippedAuthInfo authInfo;
        try {
            dbUtils = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
            // Nothing is written when the current user has no ID; the user is read through the
            // service registered in SDKClient rather than from UserSession directly.
            if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).u(context).getUserID())) {
                // With no row for this user and id, authInfo is null, the next line throws, and
                // the catch prints it, so no row is created.
                authInfo = dbUtils.findFirst(Selector.from(FlippedAuthInfo.class).where("userID", "=", SDKClient.getService(FlippedjxbApi.class).u(context).getUserID()).and("flippedId", "=", id));
                authInfo.setEndReadNum(endReadNum);
                dbUtils.update(authInfo, new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int hq(Context context, String id) {
        FlippedAuthInfo authInfo = null;
        dbUtils = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            // Unlike bc there is no empty-user check; with no matching row, or on any exception,
            // the result is 0, e.g. a reader with no saved progress for id gets 0.
            authInfo = dbUtils.findFirst(Selector.from(FlippedAuthInfo.class).where("userID", "=", SDKClient.getService(FlippedjxbApi.class).u(context).getUserID()).and("flippedId", "=", id));
            if (authInfo != null) {
                return authInfo.getEndReadNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean bx(Context context, String bookId) {
        // Answers from local permission data only; lx below asks the server through
        // checkPermissionOnline.
        return BookAuthManager.hasLocalPermission(context, bookId);
    }


    @Override
    public void lx(Context context, String bookId, SystemListener systemPresenter) {
        BookAuthManager.checkPermissionOnline(context, bookId, systemPresenter);
    }

    @Override
    public void dl(Context context, Serializable ser) {

        // These broadcasts reach only receivers in this app registered for the exact action
        // string; each method here puts its payload under the "ser" key.
        Intent intentPay = new Intent();
        intentPay.setAction("com.galveren.flippedjxb.SYSTEM_LOGIN");
        intentPay.putExtra("ser", ser);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentPay);
    }

    @Override
    public void bt(Context context, Serializable ser) {
        Intent offLine = new Intent();
        // Logout uses its own action with the same "ser" extra as login.
        offLine.setAction("com.galveren.flippedjxb.SYSTEM_LOGIN_OUT");
        offLine.putExtra("ser", ser);
        LocalBroadcastManager.getInstance(context).sendBroadcast(offLine);
    }

    @Override
    public void zf(Context context, String bookID, Serializable ser, String bookType) {
        // Same ORDER_PAY action and extras as the three-argument zf plus "bookType"; receivers of
        // the shorter form find no bookType extra.
        log.debug("发送支付广播：bookID" + bookID + "bookType:" + bookType);
        Intent intentPay = new Intent();
        intentPay.setAction("com.galveren.flippedjxb.ORDER_PAY");
        intentPay.putExtra("bookID", bookID);
        intentPay.putExtra("ser", ser);
        intentPay.putExtra("bookType", bookType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentPay);
    }

    @Override
    public void zf(Context context, String bookID, Serializable ser) {
        log.debug("发送支付广播：bookID" + bookID);
        Intent intentPay = new Intent();
        intentPay.setAction("com.galveren.flippedjxb.ORDER_PAY");
        intentPay.putExtra("bookID", bookID);
        intentPay.putExtra("ser", ser);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentPay);
    }


    @Override
    public void af(Context context, String bookID, Serializable ser) {
        Intent intentPay = new Intent();
        // ACTIVITY_FINISH carries the same bookID and ser extras as a payment broadcast, so
        // receivers tell the two apart by action only.
        intentPay.setAction("com.galveren.flippedjxb.ACTIVITY_FINISH");
        intentPay.putExtra("bookID", bookID);
        intentPay.putExtra("ser", ser);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentPay);
    }

    /**
     * The three request methods hand their arguments unchanged to ApiClient and leave parsing the
     * response to the caller's callback.
     */
    @Override
    public void gom(String bookId, String secretKey, RequestCallBack<String> callback) {
        ApiClient.getOnlineMeta(bookId, secretKey, callback);
    }

    @Override
    public void gou(String bookId, String secretKey, String fileType,RequestCallBack<String> callback) {
        ApiClient.getOnlineUrl(bookId, secretKey,fileType, callback);
    }

    @Override
    public void god(String bookId, String secretKey, String extra, RequestCallBack<String> callback) {
        ApiClient.getOfflineData(bookId, secretKey, extra, callback);
    }


    @Override
    public String gau() {
        return AppConfig.getInstance().getAboutUsUrl();
    }

    @Override
    public String gqu() {
        return AppConfig.getInstance().getQuestionUrl();
    }

    @Override
    public void uu(String deviceCode) {
        AppConfig.getInstance().setDeviceCode(deviceCode);
    }

    @Override
    public void p(boolean isDebug) {
        AppConfig.getInstance().setPad(isDebug);
    }

    @Override
    public void pa(String appKey, String appId, String questionUrl) {
        // Passes its three strings, in order, to setCredentials.
        AppConfig.getInstance().setCredentials(appKey, appId, questionUrl);
    }

    @Override
    public void ic(FlippedjxbConfig config) {
        AppConfig.getInstance().setConfig(config);
    }

    @Override
    public void su(String userID, String userName) {
        UserSession.updateUser(userID, userName);
    }


    @Override
    public void wbd(Context context, SystemListener systemListener) {
        BookAuthManager.bindDevice(context, systemListener);
    }


    @Override
    public boolean lbd(Context context) {
        // Logs the third-party ID and bound flag, then reports the locally stored bound flag
        // without asking the server.
        Logger.getLogger("调用方").debug("[本地是否绑定]UserID号：" + UserSession.getUser().getThirdID() + "绑定" + UserSession.getUser().isBing());
        return UserSession.getUser().isBing();
    }

    @Override
    public void pb(final Context context, final PhoneBingListener listener) {
        // Builds a new CodeDialog on each call; its callbacks drive the flow: onClick requests a
        // verification code for the typed mobile, onPostive submits code and mobile, and onCancle
        // only forwards the cancel.
        codeDialog = new CodeDialog(context, R.style.AlertDialogStyle);
        codeDialog.setListener(new CodeDialog.OnClickListener() {
            @Override
            public void onCancle() {
                listener.onCancle();
            }

            @Override
            public void onPostive(final String code, final String mobile) {
                // 调用服务器绑定
                if (TextUtils.isEmpty(code)) {
                    listener.onError("请获取验证码!");
                } else {
                    // A loading dialog still showing from an earlier submit is dismissed before
                    // the field is replaced, so only one stays on screen.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = new LoadingDialog(context);
                    loadingDialog.show();
                    ApiClient.bindMobile(mobile, code, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                            loadingDialog.dismiss();
                            try {
                                JSONObject obj = new JSONObject(responseInfo.result);
                                if (obj.getBoolean("success")) {
                                    // The "data" field is itself a JSON string, so it is parsed a
                                    // second time to reach userId.
                                    JSONObject object = new JSONObject(obj.getString("data"));
                                    // 更新本地user
                                    String userID = object.getString("userId");
                                    // Only the user ID changes on the session user, and it is
                                    // saved before the dialog closes and the caller is told.
                                    FlippedjxbUser user = UserSession.getUser();
                                    user.setUserID(userID);
                                    UserSession.saveUser(user);
                                    // 取消dialog
                                    codeDialog.dismiss();
                                    codeDialog = null;
                                    // 通知请求方已经绑定
                                    listener.onSuccess("绑定成功，请继续阅读。");
                                } else {
                                    // On a server refusal the code dialog stays open so the user
                                    // can retry; a reply that fails to parse is only printed and
                                    // the listener hears nothing.
                                    listener.onError("获取信息失败：" + obj.getString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                            // 失败
                            loadingDialog.dismiss();
                            listener.onError("验证码发送失败：" + s);
                        }
                    });
                }
            }

            @Override
            public void onClick(String mobile) {
                // Requesting a code leaves the loading dialog alone; success and a refusal's
                // "data" text go to the listener, while a reply that fails to parse is only
                // printed.
                ApiClient.sendBindMobileCode(mobile, new RequestCallBack<String>(listener) {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject obj = new JSONObject(responseInfo.result);
                            if (obj.getBoolean("success")) {
                                listener.onSuccess("验证码发送成功");
                            } else {
                                listener.onError("验证码发送失败：" + obj.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                        listener.onError(s);
                    }
                });
            }
        });
        codeDialog.show();
    }

    @Override
    public void sq(final Context context, String url, final PhoneAuthListener phoneAuthListener) {
        // Dismisses an alert still showing from an earlier call before the field is replaced.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // The url argument is shown as the dialog's message text; the dialog cannot be cancelled,
        // so the user must press 确定 or 取消.
        alertDialog = new AlertDialog(context).builder().setMsg(url).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends addAuth; success shows only a toast and does not call
                // phoneAuthListener, while a refusal, an unparsable reply or an HTTP failure
                // replaces alertDialog with a failure notice whose button calls onPhoneAuthError
                // with an empty string.
                ApiClient.addAuth(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.getBoolean("success")) {
                                FlippedjxbUtils.showToast(context, "授权成功", Toast.LENGTH_SHORT);
                            } else {
                                alertDialog = new AlertDialog(context).builder().setMsg("授权失败，请关闭重进！").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        phoneAuthListener.onPhoneAuthError("");
                                    }
                                });
                                alertDialog.show();
                            }
                        } catch (JSONException e) {
                            alertDialog = new AlertDialog(context).builder().setMsg("授权失败，请关闭重进！" + e.getMessage()).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    phoneAuthListener.onPhoneAuthError("");
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                        alertDialog = new AlertDialog(context).builder().setMsg("授权失败，请关闭重进！" + s).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                phoneAuthListener.onPhoneAuthError("");
                            }
                        });
                        alertDialog.show();
                    }
                });
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining reports the same empty-string error as a failed authorization.
                phoneAuthListener.onPhoneAuthError("");
            }
        });
        alertDialog.show();

    }


    @Override
    public void ui(Context context) {
        // Initializes UserSession for this context; u, q, lbd, bc, hq and cxyytj all read its
        // current user.
        UserSession.init(context);
    }

    @Override
    public HashMap<String, ModuleListener> a() {
        return AppConfig.getInstance().getModuleListeners();
    }


    @Override
    public void yytj(SpeechTj speechTj, Context context) {
        dbUtils = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            // Inserts or replaces the record in one call; a DbException is printed and the write
            // is dropped.
            dbUtils.saveOrUpdate(speechTj);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpeechTj cxyytj(long tjTime, Context context) {
        dbUtils = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        SpeechTj speechTj = null;
        try {
            // Matches the timestamp together with the current appId and user ID, so records saved
            // under another app ID or user are not returned; null when none match or on a
            // DbException.
            speechTj = dbUtils.findFirst(Selector.from(SpeechTj.class).where("xunfeiTimestamp", "=", tjTime).and("appId", "=", AppConfig.getInstance().getAppId()).and("userId", "=", UserSession.getUser().getUserID()));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return speechTj;
    }

    @Override
    public void hyjl(String logJson, final RequestListener requestListener) {
        // An HTTP success with "success" true calls onSuccess; false reports the "data" text; any
        // exception while reading the reply, such as a missing key, becomes a "解析异常" error; an
        // HTTP failure reports the library's message.
        ApiClient.uploadActiveStatistics(logJson, new RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getBoolean("success")) {
                        requestListener.onSuccess();
                    } else {
                        String result = jsonObject.getString("data");
                        requestListener.onError("出错了" + result);
                    }

                } catch (Exception e) {
                    requestListener.onError("解析异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                requestListener.onError("出错了：" + s);
            }
        });
    }

    @Override
    public void xxjl(String logJson, final RequestListener listener) {
        // Same reply handling as hyjl, with the log sent through ApiClient.uploadLearningLog
        // instead.
        ApiClient.uploadLearningLog(logJson, new RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getBoolean("success")) {
                        listener.onSuccess();
                    } else {
                        String result = jsonObject.getString("data");
                        listener.onError("出错了：" + result);
                    }
                } catch (Exception e) {
                    listener.onError("解析异常：" + e.getMessage());
                }

            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                listener.onError("出错了：" + s);
            }
        });
    }


}
