/*
 * Opens textbooks through the book SDK and reports each opening to the app's server. openBook
 * stores the book id and trial flag, then the chain runs syncOrder, loadBookItem and launchReader,
 * each step started from the previous step's success callback, with failures shown as toasts.
 * Fetched book items are cached by id, so reopening a book skips the item request, and deleteBook
 * and clearBookCache work from the same map. launchReader also calls recordPointRead, which sends
 * the read record together with locally stored failed records and appends to that list when the
 * request fails. initSdk is the separate setup step that creates the storage directories, selects
 * the environment and passes the SDK key chosen in the static block.
 */
package com.sybelio.jzt.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.velvalix.booksdk.BookSdkConfig;
import com.velvalix.booksdk.EnvConfig;
import com.velvalix.booksdk.RJBookManager;
import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;
import com.sybelio.download.CacheManager;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.HashMap;

public class RenjiaoBookManager {

    private static final String KEY_RELEASE = "YOUR_RENJIAO_SDK_KEY_RELEASE";
    private static final String KEY_DEBUG = "YOUR_RENJIAO_SDK_KEY_DEBUG";
    /**
     * Public and static; its value is fixed by the static block below when the class loads.
     */
    public static String sdkKey = KEY_RELEASE;
    private static final String PREF_KEY_BOOK_HISTORY_ERROR_LIST = "SHARE_PREFERENCE_POINT_READ_SDK_BOOK_HISTORY_ERROR_LIST_RENJIAO";
    private static RenjiaoBookManager instance;
    /**
     * Shared by every instance method and callback, and overwritten on each getInstance call, so
     * asynchronous callbacks use whichever context was passed last.
     */
    private static Context context;
    /**
     * Keyed by book id; filled only by successful item requests and emptied by clearBookCache.
     */
    private HashMap<String, BookList.Item> itemCache = new HashMap<String, BookList.Item>();
    /**
     * Once set, recordPointRead returns at once for the remaining life of this instance.
     */
    private boolean errorReported = false;
    private BookList.Item currentItem;
    private boolean trialMode = false;
    private String bookId = "";
    private BookEventListener listener;

    static {
        // 根据服务器环境选择 sdk key
        if (com.sybelio.jzt.ServerConfig.isTestServer()) {
            // Runs once at class load, so the server setting at that moment decides the key for
            // the whole process.
            sdkKey = KEY_DEBUG;
        } else {
            sdkKey = KEY_RELEASE;
        }
    }

    private RenjiaoBookManager() {
    }

    /**
     * The context is replaced even when the instance already exists.
     */
    public static RenjiaoBookManager getInstance(Context context) {
        RenjiaoBookManager.context = context;
        if (instance == null) {
            instance = new RenjiaoBookManager();
        }
        return instance;
    }

    /**
     * 注册EventBus
     */
    public void register(Context context) {
        // Exceptions from EventBus, such as registering the same subscriber twice or registering
        // an object without subscriber methods, are caught and printed instead of propagating.
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(Context context) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开课本：先同步订单，再获取书本信息并打开
     *
     * @param bookId 书籍id
     */
    public void openBook(String bookId, boolean trialMode) {
        // Both fields are read later by the asynchronous steps, and tracking reads bookId when it
        // runs rather than when openBook was called.
        this.bookId = bookId;
        this.trialMode = trialMode;
        try {
            // Only exceptions thrown synchronously are caught here; failures inside the SDK
            // callbacks are reported by those callbacks' own toasts.
            prepareBook();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.makeToast("打开课本失败，请重试").show();
        }
    }

    private void prepareBook() {
        syncOrder();
    }

    /**
     * 注销用户信息
     */
    public void logout(Context context) {
        try {
            RJBookManager.getInstance().logout(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 同步订单
     */
    private void syncOrder() {
        // The order sync uses the logged-in user's id, while recordPointRead reports under the
        // selected child's id.
        String user_id = UserInfoManager.getInstance().getLoginUserId();
        RJBookManager.getInstance().syncOrder(context, user_id, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result) {
                loadBookItem();
            }

            @Override
            public void onReqFailed(final int errCode, final String errMessage) {
                // The failure toast is posted through runOnUiThread so it is shown on the UI
                // thread whichever thread the SDK calls back on; this cast requires the stored
                // context to be an Activity.
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeToast(errMessage + "(" + errCode + ")").show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取书籍详细信息
     * syncOrder之后
     */
    private void loadBookItem() {
        // On a cache miss the item is requested from the SDK; on a hit the else branch opens the
        // book with no network call.
        if (itemCache == null || itemCache.get(bookId) == null) {
            // An empty id stops the chain here with a toast and never reaches the SDK.
            if (StringUtils.isEmpty(bookId)) {
                ToastUtil.makeToast("获取课本id为空,请重新打开课本").show();
                return;
            }
            final String requestedBookId = bookId;
            RJBookManager.getInstance().getBookItemById(context, requestedBookId, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result) {
                    try {
                        // If the result is not a book item, the cast throws and the catch shows a
                        // failure toast instead of opening the reader.
                        currentItem = (BookList.Item) result;
                        // The result is keyed by the bookId captured when the request was made, so
                        // a second openBook before this returns does not change the cache key.
                        itemCache.put(requestedBookId, currentItem);
                        launchReader();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.makeToast("获取课本信息失败").show();
                    }
                }

                @Override
                public void onReqFailed(int errCode, String errMessage) {
                    ToastUtil.makeToast(errMessage + "(" + errCode + ")").show();
                }
            });
        } else {
            currentItem = itemCache.get(bookId);
            launchReader();
        }
    }

    /**
     * 跳转阅读界面
     * loadBookItem之后
     */
    private void launchReader() {
        RJBookManager.getInstance().openBook(context, currentItem, false, true);
        trackCurrentBook();
        // Logs an analytics event with the current book id as its only slot value.
        StatsTracker.logEventSlots("m_kwFidGWy", "o_4z3q26k6", new String[]{bookId});
    }


    /**
     * 初始化sdk
     */
    public static void initSdk() {
        //书本缓存目录
        try {
            // Both directories sit under the shared cache directory, named "RENJIAO" for books and
            // "RENJIAOCACHE" for the SDK cache.
            String bookPath = CacheManager.getInstance().getCacheDirectory() + File.separator + "RENJIAO";
            String cachePath = CacheManager.getInstance().getCacheDirectory() + File.separator + "RENJIAOCACHE";
            File bookFile = new File(bookPath);
            File cacheFile = new File(cachePath);
            try {
                // mkdirs reports failure by returning false rather than throwing, so the config is
                // built with these paths either way.
                if (!bookFile.exists()) {
                    bookFile.mkdirs();
                }
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BookSdkConfig config = new BookSdkConfig.Builder()
                    .setBookDir(bookFile)
                    .setCacheDir(cacheFile)
                    //设置自己的OkHttpClient对象
                    .setOkHttpClient(NetUtils.getOkHttpClient(MyApplication.getInstance()))
                    //设置自己的host
                    .setHost(NetUtils.getBaseHttpsUrl(MyApplication.getInstance()))
                    .build();
            // The environment is set before init so the SDK starts against the matching server.
            if (com.sybelio.jzt.ServerConfig.isTestServer()) {
                setEnvironment(true);
            } else {
                setEnvironment(false);
            }
            RJBookManager.getInstance().init(MyApplication.getInstance(), sdkKey, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 sdk 环境
     *
     * @param debug true:测试环境   false:线上环境
     */
    public static void setEnvironment(boolean debug) {
        EnvConfig.setEnv(MyApplication.getInstance(), debug);
    }

    /*
     * 注销并清除缓存
     */
    public void clearBookCache() {
        try {
            // Logs out, deletes the SDK cache directory, then empties the map so later opens fetch
            // items again instead of using stale entries.
            RJBookManager.getInstance().logout(MyApplication.getInstance());
            RJBookManager.getInstance().deleteCacheDir(MyApplication.getInstance());
            itemCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除书本
     */
    public void deleteBook(String bookId) {
        try {
            // Only books fetched during this instance's life can be deleted; an id missing from
            // the map is silently ignored.
            if (itemCache.get(bookId) != null) {
                RJBookManager.getInstance().deleteBook(itemCache.get(bookId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackCurrentBook() {
        try {
            recordPointRead(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报点读记录，失败时记入本地错误列表
     */
    private void recordPointRead(final String book_id) {
        if (errorReported)
            return;
        final String userId = UserInfoManager.getInstance().getSelectedChildUserId();
        // The timer key is "share_preference_point_read_timer" plus the user id, and it defaults
        // to 0 when the user has no stored timer yet.
        boolean lastCounterIsOverdue = DateFormatter.isExpired(PreferenceUtils.getLong(
                "shared_preferences_self_study",
                "share_preference_point_read_timer"
                        + String.valueOf(userId), 0L));

        // When the stored time is judged expired, the timer restarts at now, the counter goes to 0
        // and the failed-record list is emptied.
        if (lastCounterIsOverdue) {
            PreferenceUtils.putLong(
                    "shared_preferences_self_study",
                    "share_preference_point_read_timer"
                            + String.valueOf(userId), System.currentTimeMillis());
            PreferenceUtils.putInt(
                    "shared_preferences_self_study",
                    "share_preference_point_read_counter"
                            + String.valueOf(userId), 0);
            PreferenceUtils.putString(
                    "shared_preferences_self_study",
                    PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), "");
        }

        // The failed-record list is stored per user; with a null user id, concat throws here, and
        // the throw is caught in trackCurrentBook before any request is sent.
        String errorHistory = PreferenceUtils.getString(
                "shared_preferences_self_study",
                PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), "");

        // The stored failed records are sent with the current book so the server also receives
        // openings that failed to report earlier.
        SelfStudyApiParameter parameter = new SelfStudyApiParameter("PICLISTEN_ENGLISH", userId, book_id, errorHistory);

        RequestDispatcher.dispatch(parameter, new ApiListener() {

            @Override
            public void onSuccess(final com.sybelio.network.request.ApiResponse response) {
                if (response != null) {
                    ApiResponse apiResponse = (ApiResponse) response;
                    // Only an empty error message together with result code -1 clears the list and
                    // sets errorReported; any other response leaves both unchanged.
                    if (StringUtils.isEmpty(apiResponse.getErrorMessage())
                            && apiResponse.getResultCode() == -1) {
                        errorReported = true;
                        PreferenceUtils.putString(
                                "shared_preferences_self_study",
                                PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), "");
                    }
                }
            }

            @Override
            public void onError(final int error, final String msg) {
                // The list is read again because it may have changed while the request was
                // running.
                String errorHistory = PreferenceUtils.getString(
                        "shared_preferences_self_study",
                        PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), "");
                // Each entry is "userId,bookId,millis;" and split drops the trailing empty piece,
                // so n entries give length n and an empty list gives length 1; appending stops
                // once there are 19 entries.
                String[] items = errorHistory.trim().split(";");
                if (items == null) {
                    PreferenceUtils.putString(
                            "shared_preferences_self_study",
                            PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), String.format(
                                    "%s%s,%s,%d;", errorHistory, userId, book_id,
                                    System.currentTimeMillis()));

                } else {

                    if (items != null && items.length < 19) {
                        PreferenceUtils.putString(
                                "shared_preferences_self_study",
                                PREF_KEY_BOOK_HISTORY_ERROR_LIST.concat(userId), String.format(
                                        "%s%s,%s,%d;", errorHistory, userId, book_id,
                                        System.currentTimeMillis()));
                    }

                }
            }
        });

    }

    public interface BookEventListener {
        void onBookEvent(String errorBookId, String errorBookNum);
    }
}
