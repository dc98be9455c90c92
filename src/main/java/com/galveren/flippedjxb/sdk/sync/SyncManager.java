/*
 * Coordinates login, module lookup, resource downloads and permission checks for a book.
 * loadSystemData stores the caller's listener under the book ID and logs in with the stored token
 * unless the user has no thirdID. syncModules then fetches the usable module list, starts one
 * version download per module type and runs the permission and device-binding checks. Each step
 * picks online or local sources by network state. Every asynchronous callback looks up its
 * listener again by book ID, so one must be registered for that book before any step runs.
 */
package com.galveren.flippedjxb.sdk.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Help.CacheHelp;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.Listener.UseModuleListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.api.ApiClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.auth.VersionCheckTask;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.db.FileVersionInfo;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.sdk.stats.ConfigLoader;
import com.galveren.flippedjxb.sdk.stats.SettingsLoader;
import com.galveren.flippedjxb.sdk.stats.UserDataLoader;
import com.galveren.flippedjxb.utils.DateUtils;
import com.galveren.flippedjxb.utils.NetUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源更新管理器 主要用于更新管理
 */
public class SyncManager {
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(SyncManager.class);
    private com.lidroid.xutils.DbUtils dao;
    private Context context;
    /**
     * File names holding a "#" whose download row is UNZIPSUCCESS, each mapped to true; the same
     * map object goes to every VersionCheckTask and is pruned by clearBook.
     */
    private HashMap<String, Boolean> unzippedFiles = new HashMap<>();


    public SyncManager(Context context) {
        this.context = context;
        try {
            dao = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
            List<DownloadInfo> downloadInfos = dao.findAll(Selector.from(DownloadInfo.class).where("fileState", "=", FileState.UNZIPSUCCESS.value()));
            if (downloadInfos != null) {
                for (DownloadInfo info : downloadInfos) {
                    if (info.getFileName().contains("#")) {
                        unzippedFiles.put(info.getFileName(), true);
                    }
                }
            }

        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener per book ID; a later call for the same book replaces it, while a null listener
     * leaves any earlier one in place.
     */
    private HashMap<String, SystemListener> listeners = new HashMap<String, SystemListener>();


    public void loadSystemData(final String bookId, SystemListener listener) {
        if (listener != null) {
            listeners.put(bookId, listener);
        }

        //第一步：验证token或者用户,游客模式跳过
        if (!TextUtils.isEmpty(UserSession.getUser().getThirdID())) {
            // loginByToken sends 8003 first and may then send 9003 or 8007, so syncModules is
            // already running when those later messages are forwarded; codes other than 8003,
            // 9003, 8007 and 8001 go out as 8002 with a suffix.
            loginByToken(UserSession.getUser().getToken(), new UserListener() {
                @Override
                public void onMessage(int messageID, String obj) {
                    if (messageID == 8003) {
                        UserDataLoader.load(context);
                        syncModules(bookId);
                    } else if (messageID == 9003) {//未绑定手机
                        listeners.get(bookId).onMessage(messageID, obj);
                    } else if (messageID == 8007 || messageID == 8001) {
                        listeners.get(bookId).onMessage(messageID, obj);
                    } else {
                        logger.debug("[同步系统信息]用户登录失败:" + obj);
                        listeners.get(bookId).onMessage(8002, obj + "服务器");
                    }
                }
            });
        } else {
            // With no thirdID, modules are fetched without logging in.
            syncModules(bookId);
        }
        /**如果没有网络就不同步*/
        if (NetUtils.getNetWorkType(context) != 0) {
            //第四步：载入同步系统信息
            ConfigLoader.load(context);
            //第五步：下载基本设置
            SettingsLoader.load(context);

            // This runs right after the login request is sent, not after it returns, so with a
            // stored userID and a successful login UserDataLoader.load is called here and again in
            // the 8003 branch.
            if(!TextUtils.isEmpty(UserSession.getUser().getUserID())){
                UserDataLoader.load(context);
            }
        }
    }


    /**
     * Both callbacks call the listener registered for bookId, so it must be present in listeners.
     */
    private void syncModules(final String bookId) {
        //第二步：查询可用单元模块

        requestUseModules(bookId, new UseModuleListener() {
            @Override
            public void onUseModuleString(LinkedHashMap<String, String> useModuleTitle, String moduleString) {
                //返回可用单元信息
                listeners.get(bookId).onUseModuleString(useModuleTitle, moduleString);
                //根据可用模块下载资源（游客模式不下载）
                if (!TextUtils.isEmpty(UserSession.getUser().getUserID())) {
                    // moduleString is a comma-separated list of type names, each converted by
                    // FileType.stringToFileType and downloaded separately; an empty string yields
                    // one empty name.
                    for (final String type : moduleString.split(",")) {
                        downloadFileType(bookId, FileType.stringToFileType(type));
                    }
                } else {
                    // Users without a userID get false for 8006, 8005 and 8004 and skip the
                    // permission and binding checks below.
                    logger.debug("[同步系统信息]用户未登陆，游客模式");
                    listeners.get(bookId).onMessage(8006, false);
                    listeners.get(bookId).onMessage(8005, false);
                    listeners.get(bookId).onMessage(8004, false);
                    return;
                }
                //第三步：检查模块授权情况
                checkUseModules(bookId);

                checkBingState(bookId);
            }

            @Override
            public void onError(int code, String moduleString) {
                // The error code is passed on unchanged, and no download or check follows.
                logger.debug("[同步系统信息]可用单元信息查询出错，暂停所有权限查询，用户返回");
                listeners.get(bookId).onMessage(code, moduleString);
            }
        });


    }

    /**
     * A network type of 0 means no connection, as the check in loadSystemData shows; then the
     * module list comes from local data instead of the server.
     */
    private void requestUseModules(String bookId, UseModuleListener listener) {
        if (NetUtils.getNetWorkType(context) != 0) {
            BookAuthManager.fetchUseModules(context, bookId, listener);
        } else {
            BookAuthManager.loadUseModules(context, bookId, listener);
        }
    }

    /**
     * 检查可使用模块
     */
    private void checkUseModules(String bookId) {
        if (NetUtils.getNetWorkType(context) != 0) {
            //第四步：查询列表中可用授权单元
            BookAuthManager.checkPermissionOnline(context, bookId, listeners.get(bookId));
        } else {
            // Offline, the verdict comes straight from local permission data as message 8006.
            listeners.get(bookId).onMessage(8006, BookAuthManager.hasLocalPermission(context, bookId));
        }
    }

    private void checkBingState(String bookId) {
        //第四步
        if (NetUtils.getNetWorkType(context) != 0) {
            BookAuthManager.bindDevice(context, listeners.get(bookId));
        } else {
            listeners.get(bookId).onMessage(8005, UserSession.getUser().isBing());
        }
    }

    private void downloadFileType(final String bookId, FileType type) {
        // The FileType value rides along as the request's user tag, so getUserTag() in both
        // callbacks returns the module type.
        ApiClient.fetchOfflineVersion(UserSession.getUser().getUserID(), bookId, new RequestCallBack<String>(type.value()) {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                VersionCheckTask task = new VersionCheckTask(context);
                task.setListener(listeners.get(bookId));
                // SERIAL_EXECUTOR runs the version checks for several module types one after
                // another, in the order their responses arrive.
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, response.result, bookId, getUserTag(), unzippedFiles);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                try {
                    // If the request fails but a version row for this book and type already
                    // exists, 8004 is reported as true; with no row nothing is sent.
                    FileVersionInfo mFlippedBook = dao.findFirst(Selector.from(FileVersionInfo.class).where("bookID", "=", bookId).and("fileType", "=", getUserTag()));
                    if (mFlippedBook != null) {
                        listeners.get(bookId).onMessage(8004, true);
                    }
                } catch (com.lidroid.xutils.exception.DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 手动查询版本，主要是待购买资源判断
     *
     * @param bookId
     */
    public void checkBookPurchased(String bookId) {
        // Only a book with no version rows at all gets 8004 false; otherwise no message is sent,
        // and a database error is only printed.
        try {
            long count = dao.count(Selector.from(FileVersionInfo.class).where("bookID", "=", bookId));
            if (count == 0) {
                listeners.get(bookId).onMessage(8004, false);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    // Token checks under the names their callers use: each logs in with the stored token.

    public void checkUserToken(String token, UserListener listener) { loginByToken(token, listener); }

    public void verifyToken(String token, UserListener listener) { loginByToken(token, listener); }

    /**
     * bookId is not used; the token always comes from the session user.
     */
    public void loadUser(String bookId, UserListener listener) { loginByToken(UserSession.getUser().getToken(), listener); }

    /**
     * Unlike the SystemListener overload, this only logs in: it registers no listener and starts
     * no module sync.
     */
    public void loadSystemData(String bookId, UserListener listener) { loadUser(bookId, listener); }

    /** Forgets the unzipped files of a book whose old versions were removed. */
    public void clearBook(String bookId) {
        // Removal goes through the iterator so the map can change during the loop; matching is by
        // prefix, so every key starting with the bookId characters is dropped.
        java.util.Iterator<String> it = unzippedFiles.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().startsWith(bookId)) it.remove();
        }
    }

    public void loginByToken(final String token, final UserListener listener) {
        /**从远程服务器获取资源路径配置*/
        ApiClient.checkSdkPermission(token, "", new RequestCallBack<String>(listener) {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                UserListener userListener = (UserListener) getUserTag();
                try {
                    JSONObject data = new JSONObject(response.result);
                    if (data.getString("success").equals("true")) {
                        // Apart from downloadUrl, which is stored first, every field is read
                        // before anything is saved; a missing field throws JSONException, leaves
                        // session and cache unchanged and yields 8002.
                        JSONObject json = new JSONObject(data.getString("data"));

                        AppConfig.getInstance().setAccountId(json.getString("downloadUrl"));
                        String userToken = json.getString("token");
                        String userID = json.getString("userId");
                        String appDeadLine = json.getString("appDeadLine");
                        boolean needBindMobile = json.getBoolean("needBindMobile");
                        boolean needAuth = json.getBoolean("needAuth");
                        String needAuthMessage = json.getString("authMessage");

                        //保存app失效时间，联网获取的时候检查
                        CacheHelp.getmAcache().put("appDeadLine", appDeadLine, 60 * 60 * 24 * 7);
                        //更新保存用户信息
                        FlippedjxbUser user = UserSession.getUser();
                        user.setToken(userToken);
                        user.setUserID(userID);
                        UserSession.saveUser(user);
                        //通知用户回调
                        userListener.onMessage(8003, "登陆成功");
                        //通知是否需要绑定手机或绑定认证
                        if (needBindMobile) {
                            // 9003 takes precedence: 8007 with the server's authMessage is sent
                            // only when no mobile binding is needed.
                            userListener.onMessage(9003, "绑定手机");
                        } else {
                            if (needAuth) {
                                userListener.onMessage(8007, needAuthMessage);
                            }
                        }
                    } else {
                        // The code is compared as text: "301" or "302" gives 9001, "1" gives 8001,
                        // anything else 8002.
                        String code = data.getString("code");
                        // code 1表示验证失败
                        if (code.equals("301") || code.equals("302")) {
                            userListener.onMessage(9001 , "app失效");
                        } else if(code.equals("1")){
                            userListener.onMessage(8001, "用户验证失效，请重新登录");
                        }else {
                            userListener.onMessage(8002, "服务器发生错误，请等会儿在使用");
                        }
                    }
                } catch (JSONException e) {
                    userListener.onMessage(8002, "json解析异常:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

                // The cached appDeadLine is checked first: more than a day past gives 9001.
                // Otherwise exception code 0 gives the network message and any other code the
                // server-busy message with msg. An exception while parsing the cached date is only
                // printed, and the listener then gets nothing.
                try {
                    //本地检查是否过期
                    if (DateUtils.stringToLong(CacheHelp.getmAcache().getAsString("appDeadLine"), "yyyy-MM-dd") < System.currentTimeMillis() - 24 * 60 * 60 * 1000) {
                        ((UserListener) getUserTag()).onMessage(9001, "appID已失效");
                    } else {
                        //请求错误两种情况，网络没连接上或者服务器异常
                        if (error.getExceptionCode() == 0) {
                            ((UserListener) getUserTag()).onMessage(8002, "请检查网络连接");
                        } else {
                            ((UserListener) getUserTag()).onMessage(8002, "服务器繁忙：" + msg);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
