/*
 * Lazily created singleton that wraps the book SDK. Building it initializes the SDK, registers a
 * local receiver for order-payment broadcasts and sets the SDK's save path from the cache
 * directory. Callers pass a bare book ID, and downloadBook, stopBookDownload and openByType add a
 * package suffix: _A for the main book, _B to _F for the tape, video, speech practice, speech test
 * and talk modules. Before a book or module opens, the user's mobile is fetched from the server
 * and the SDK user is logged in with it and the login user ID. release unregisters the receiver
 * and drops the singleton.
 */
package com.sybelio.jzt.thirdparty;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.ienglish.Listener.IFlipped;
import com.galveren.ienglish.Listener.IUser;
import com.galveren.ienglish.Listener.OpenListener;
import com.galveren.ienglish.entrance.Flippedjxb;
import com.sybelio.download.CacheManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.api.EmptyChildApiParameter;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FlippedBookManager {
    // type常量
    public static final String TYPE_LISTEN_TAPE       = "fltrp_type_listen_tape";       // 听录音
    public static final String TYPE_SEE_VIDEO          = "fltrp_type_see_video";          // 看视频
    public static final String TYPE_SPEECH_PRACTICE    = "fltrp_type_speech_practice";    // 语音练习
    public static final String TYPE_SPEECH_APPRAISAL   = "fltrp_type_speech_appraisal";   // 语音评测
    public static final String TYPE_TALK               = "fltrp_type_talk";               // 对话

    private static final String LOG_TAG = "FLTR";
    /**
     * release clears this, so the next getInstance runs the constructor again.
     */
    private static FlippedBookManager instance = null;
    /**
     * The context from the first getInstance call is kept for the manager's lifetime; contexts
     * passed in later calls are ignored.
     */
    private Context context;

    /**
     * Single slot: only the listener set last hears openBook2 results.
     */
    private BookOpenListener bookOpenListener;
    /**
     * Read by FLTRPOrderPayReceive when a pay broadcast arrives; while it is null, payment notices
     * are ignored.
     */
    private OrderPayCallback payCallback;
    private FLTRPOrderPayReceive payReceiver;

    public interface MobileCallback {
        void onMobileResult(boolean isSuccess, String message);
    }

    public interface OrderPayCallback {
        void onOrderPaid(String bookID);
    }

    public static FlippedBookManager getInstance(Context context) {
        if (instance == null) {
            instance = new FlippedBookManager(context);
        }
        return instance;
    }

    private FlippedBookManager(Context context) {
        this.context = context;
        // The SDK is initialized before the receiver and the save path are set up; loginFltrUser
        // repeats this call before each login.
        Flippedjxb.initialize(MyApplication.getInstance(), "YOUR_FLIPPEDJXB_APP_ID", "YOUR_FLIPPEDJXB_APP_KEY");
        registerPayReceiver(this.context);
        FlippedBookManager.initFltrConfig();
    }

    public static void initFltrConfig(){
        if(CacheManager.getInstance().getCacheDirectory() != null){
            // The save path is a FLTR folder next to the cache directory; for example, a cache
            // directory of /data/cache gives /data/cache/../FLTR. Nothing is configured when there
            // is no cache directory.
            initSavePath(CacheManager.getInstance().getCacheDirectory().getAbsolutePath()+ File.separator + ".." + File.separator + "FLTR", PreferenceUtils.getString("shared_preferences_set",
                    "login_user_id", ""));
        }
    }

    public void setBookOpenListener(BookOpenListener bookOpenListener) {
        this.bookOpenListener = bookOpenListener;
    }

    // 下载 bookID_A 这种类型的文件
    public void downloadBook(String bookID, final DownloadSingleFileListener downloadSingleFileListener) {
        // Example: book 123 is checked, downloaded and opened as 123_A.
        String bookID_stage = bookID + "_A";
        final String bookID_stage_f = bookID_stage;
        final FileState fileState = Flippedjxb.getBookState(context, bookID_stage_f);
        // A package that is already unzipped opens right away, after the mobile lookup and login,
        // with no network check.
        if (fileState == FileState.UNZIPSUCCESS) {
            openBookIfLoggedIn(bookID_stage_f);
        } else {
            if (NetworkUtils.isNetworkConnected()) {
                // Only Wi-Fi starts a download at once; any other connected network asks the user
                // first.
                if (StringUtils.isEqual("wifi", NetworkUtils.getNetworkType(context))) {
                    final FlippedjxbFile file = new FlippedjxbFile(bookID_stage_f);
                    // downloadFile gets true for the not-downloaded, download-failed and
                    // unzip-failed states and false for any other state; confirmMobileDownload
                    // repeats the same rule.
                    if (fileState == FileState.UNDOWNLOAD || fileState == FileState.DOWNLOADERROR || fileState == FileState.UNZIPERROR) {
                        file.downloadFile(context, true, downloadSingleFileListener);
                    } else {
                        file.downloadFile(context, false, downloadSingleFileListener);
                    }
                } else {
                    confirmMobileDownload(bookID_stage_f, fileState, downloadSingleFileListener);
                }
            } else {
                // When offline only a toast is shown; the download listener is not called.
                ToastUtil.makeText("您的网络已断开，请检查您的网络设置。").show();
            }
        }
    }

    public void stopBookDownload(String bookID) {
        // Uses the same _A suffix as downloadBook, so callers pass the bare book ID.
        String bookID_stage = bookID + "_A";
        final String bookID_stage_f = bookID_stage;
        final FlippedjxbFile file = new FlippedjxbFile(bookID_stage_f);
        file.stopDownload(context);
    }

    public void deleteBook(String bookID) {
        // No suffix is added here, so the caller passes the full package ID.
        final FlippedjxbFile file = new FlippedjxbFile(bookID);
        file.deleteFile(context, 2);
    }

    private void confirmMobileDownload(final String bookID_stage_f, final FileState fileState, final DownloadSingleFileListener downloadSingleFileListener) {
        // Showing a dialog needs an activity context, so this relies on the manager having been
        // created from an activity.
        Dialog mDlgMobile = DialogFactory.createAlertDialogWithButtons(context, "", "正在使用非WiFi网络，下载教材将消耗移动流量", new Callback() {

            @Override
            public void onAction() {
                // 根据资源包的下载状态重新下载那些下载错误或解压错误的资源。
                final FlippedjxbFile file = new FlippedjxbFile(bookID_stage_f);
                if (fileState == FileState.UNDOWNLOAD || fileState == FileState.DOWNLOADERROR || fileState == FileState.UNZIPERROR) {
                    file.downloadFile(context, true, downloadSingleFileListener);
                } else {
                    file.downloadFile(context, false, downloadSingleFileListener);
                }
            }
        }, new Callback() {

            // Cancel starts nothing and does not notify the download listener.
            @Override
            public void onAction() {

            }
        }, false, "继续下载", "取消下载");
        mDlgMobile.show();
    }

    public void openBook2(String bookID, String mobile) {
        // Login comes first so the SDK opens the book for this user.
        loginFltrUser(mobile);
        Flippedjxb.getService(IFlipped.class).openBook(context, bookID, new OpenListener() {
            @Override
            public void onSuccess() {
                if (bookOpenListener != null) {
                    bookOpenListener.onOpenSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A code found in RenjiaoErrorMessages replaces the SDK text; otherwise the SDK's
                // message is kept. The toast adds the code either way, for example "message(5)".
                String errorMsg = RenjiaoErrorMessages.errorMessages.get(errorCode);
                if (StringUtils.isEmpty(errorMsg)){
                    errorMsg = errorMessage;
                }
                ToastUtil.makeText(errorMsg + "(" + errorCode + ")").show();
                if (bookOpenListener != null) {
                    bookOpenListener.onOpenError(errorCode, errorMsg);
                }
            }
        });
    }

    public void openBookIfLoggedIn(final String bookID) {
        // The book opens only after the server returns a mobile; a failed lookup shows a toast and
        // never calls bookOpenListener.
        fetchUserMobile(new MobileCallback() {
            @Override
            public void onMobileResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    openBook2(bookID, message);
                } else {
                    ToastUtil.makeText(message).show();
                }
            }
        });
    }

    public void loginFltrUser(String mobile) {
        Flippedjxb.initialize(MyApplication.getInstance(), "YOUR_FLIPPEDJXB_APP_ID", "YOUR_FLIPPEDJXB_APP_KEY");
        String userId = UserInfoManager.getInstance().getLoginUserId();
        // With no login user ID the SDK user is logged out instead, and the caller still goes on
        // to open.
        if (StringUtils.isEmpty(userId)) {
            Flippedjxb.getService(IUser.class).loginOut();
        } else {
            Flippedjxb.getService(IUser.class).loginByPhoneAndUserID(mobile, userId);
        }
    }

    /**
     * Adapts the mobile lookup to BookOpenListener: success does not pass the mobile on, and
     * failure uses code 0. openListener is called without a null check.
     */
    public void fetchUserMobile(final BookOpenListener openListener) {
        fetchUserMobile(new MobileCallback() {
            @Override
            public void onMobileResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    openListener.onOpenSuccess();
                } else {
                    openListener.onOpenError(0, message);
                }
            }
        });
    }

    /**
     * Calls back only when the response is present and its raw data is not empty; the mobile comes
     * from the JSON field "mobile".
     */
    public void fetchUserMobile(final MobileCallback mobileCallback) {
        EmptyChildApiParameter apiParameter = new EmptyChildApiParameter();
        RequestDispatcher.dispatch(apiParameter, new ApiListener() {
            @Override
            public void onError3(int errorCode, String errorDes) {
                // Turns the code and the server's description into a display message before
                // reporting failure.
                String error = ErrorMessageHelper.getErrorMessage(context, errorCode, errorDes);
                if (mobileCallback != null) {
                    mobileCallback.onMobileResult(false, error);
                }
            }

            @Override
            public void onSuccess(ApiResponse response) {
                CommonResponseData apiResponse = (CommonResponseData) response;
                if(apiResponse != null && !StringUtils.isEmpty(apiResponse.getRawData())){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(apiResponse.getRawData());
                        String mobile = jsonObject.optString("mobile");
                        if (mobileCallback != null) {
                            mobileCallback.onMobileResult(true, mobile);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void initSavePath(String path, String studentId) {
        // Only the save path is set; the built config goes to the SDK singleton.
        FlippedjxbConfig config = new FlippedjxbConfig.Builder()
                .setSavePath(path)
                .build();
        Flippedjxb.getInstance().initConfig(config);
    }

    // 注册支付接受器
    private void registerPayReceiver(Context context) {
        payReceiver = new FLTRPOrderPayReceive();
        // Registered with LocalBroadcastManager, so only in-process local broadcasts with this
        // exact action reach the receiver.
        IntentFilter filter = new IntentFilter("com.galveren.flippedjxb.ORDER_PAY");
        LocalBroadcastManager.getInstance(context).registerReceiver(payReceiver, filter);
    }

    // 取消注册支付接受器
    private void unregisterPayReceiver(Context context) {
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(payReceiver);
        }
    }

    /**
     * The next getInstance builds a new manager, which initializes the SDK again and registers a
     * new receiver.
     */
    public void release() {
        unregisterPayReceiver(context);
        instance = null;
    }

    public void setPayCallback(OrderPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public OrderPayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * Unlike openBookIfLoggedIn, this opens a module directly after login with no download-state
     * check, and module errors only show a toast.
     */
    public void openBookAfterMobileCheck(final String bookID, final String type) {
        fetchUserMobile(new MobileCallback() {
            @Override
            public void onMobileResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    loginFltrUser(message);
                    openByType(bookID, type);
                } else {
                    ToastUtil.makeText(message).show();
                }
            }
        });
    }

    // 通过 type 打开不同的 module
    public void openByType(String bookID, String type) {
        // Null, empty or unknown types do nothing. Example: book 123 with TYPE_SEE_VIDEO opens
        // package 123_C.
        if (!StringUtils.isEmpty(type)) {
            if (StringUtils.isEqual(type, TYPE_LISTEN_TAPE)) {
                openListenTape(bookID);
            } else if (StringUtils.isEqual(type, TYPE_SEE_VIDEO)) {
                openVideo2(bookID);
            } else if (StringUtils.isEqual(type, TYPE_SPEECH_PRACTICE)) {
                openSpeechPractice(bookID);
            } else if (StringUtils.isEqual(type, TYPE_SPEECH_APPRAISAL)) {
                openSpeechAppraisal(bookID);
            } else if (StringUtils.isEqual(type, TYPE_TALK)) {
                openTalk(bookID);
            }
        }
    }

    // 听录音
    public void openListenTape(final String bookID) {
        // The five module openers differ only in SDK method and suffix; success needs no action,
        // and errors show the SDK message as a toast without the code or the RenjiaoErrorMessages
        // lookup.
        Flippedjxb.getService(IFlipped.class).openTape(context, bookID + "_B", "", "", new OpenListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }
        });
    }

    // 看视频
    public void openVideo2(final String bookID) {
        Flippedjxb.getService(IFlipped.class).openVideo(context, bookID + "_C", "", "", new OpenListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }
        });
    }

    // 语音练习
    public void openSpeechPractice(final String bookID) {
        Flippedjxb.getService(IFlipped.class).openSpeechByPractice(context, bookID + "_D", "", "", new OpenListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }
        });
    }

    // 语音评测
    public void openSpeechAppraisal(final String bookID) {
        Flippedjxb.getService(IFlipped.class).openSpeechByTest(context, bookID + "_E", "", "", new OpenListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }
        });
    }

    // 对话
    public void openTalk(final String bookID) {
        Flippedjxb.getService(IFlipped.class).openSpeechByTalk(context, bookID + "_F", "", "", new OpenListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String errorMessage) {
                ToastUtil.makeText(errorMessage).show();
            }
        });
    }

}
