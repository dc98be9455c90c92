/*
 * Decides locally whether a book or its modules are downloaded and unzipped, and whether the
 * current user holds a valid, signed licence for a book. It also runs server calls for book
 * authorisation, device binding and unbinding, and a book's usable modules, reporting results
 * through listener message codes. Local state lives in xUtils database tables (DownloadInfo,
 * FlippedAuthInfo, FileVersionInfo, DownloadInfoByBook), read through the shared static db handle,
 * which each method recreates from DBManager's config before use. The user comes from UserSession.
 * loadUseModules answers from cached DownloadInfoByBook rows and only calls fetchUseModules when
 * none exist; that call fills the cache for later calls.
 */
package com.galveren.flippedjxb.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.Listener.UseModuleListener;
import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.auth.AuthQueryTask;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.db.DownloadInfoByBook;
import com.galveren.flippedjxb.sdk.db.FileVersionInfo;
import com.galveren.flippedjxb.sdk.db.FlippedAuthInfo;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.utils.DateUtils;
import com.galveren.flippedjxb.utils.NetUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书本权限处理类
 */
public class BookAuthManager {
    private static Logger logger = Logger.getLogger(BookAuthManager.class);

    /**
     * Shared by every method and reassigned at the start of each one. The fetchUseModules callback
     * reads the field when the response arrives, so it uses whichever handle was created most
     * recently.
     */
    private static com.lidroid.xutils.DbUtils db;

    /**
     * Builds a DownloadInfo key of the form prefix%middle#type and returns the save path only for
     * an unzipped, non-empty directory, otherwise "". Takes either one argument (a book id, or a
     * dict or grammar type value) or three (book id, module name, file type).
     */
    private static String getUnzipPath(Context context, String... stringarray) {
        // The varargs array is cloned, so the lookups below read a copy rather than the caller's
        // array.
        String[] immutableArray = stringarray.clone();
        String path = "";
        String fileName = "";
        if (immutableArray.length == 1) {
            if (immutableArray[0].equals(FileType.DICT.value())) {
                // Dictionary and grammar entries use the session id as the middle part and their
                // own type value as both prefix and type.
                fileName = FileType.DICT.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.DICT.value();
            } else if (immutableArray[0].equals(FileType.GRAMMERS.value())) {
                fileName = FileType.GRAMMERS.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.GRAMMERS.value();
            } else {
                // The last two characters of the book id are dropped, so "ABCD12" gives the prefix
                // "ABCD". An id shorter than two characters makes substring throw.
                fileName = immutableArray[0].substring(0, immutableArray[0].length() - 2) + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value();
            }
        } else if (immutableArray.length == 3) {
            //模块为"MODULE 1 - Unit 1"且书本ID含"A"时，按整本书的文件名查询
            if (immutableArray[1].equals("MODULE 1 - Unit 1") && immutableArray[0].contains("A")) {
                fileName = immutableArray[0].substring(0, immutableArray[0].length() - 2) + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value();
            } else {
                // Three-argument case, e.g. ("X1A", "Unit 2", "t") gives "X%Unit 2#t". The trimmed
                // book id is combined with the module name and file type as given.
                fileName = immutableArray[0].substring(0, immutableArray[0].length() - 2) + "%" + immutableArray[1] + "#" + immutableArray[2];
            }

        } else {
            new RuntimeException("error parameter");
        }

        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        DownloadInfo downloadInfo = null;
        try {
            // The key must also match the current app id, so rows stored under other app ids are
            // not found.
            downloadInfo = db.findFirst(Selector.from(DownloadInfo.class).where("fileName", "=", fileName).and("value", "=", AppConfig.getInstance().getAppId()));

            //如果解压成功的话就返回解压的路径,否则认为没有解压
            if (downloadInfo != null && downloadInfo.getFileState() == FileState.UNZIPSUCCESS.value()) {
                File file = new File(downloadInfo.getFileSavePath());
                // A directory that is missing, or that exists but is empty, counts as not unzipped
                // even when the stored state says success.
                if (file.exists() && file.isDirectory() && file.listFiles().length > 0) {
                    path = downloadInfo.getFileSavePath();
                }
            }

        } catch (com.lidroid.xutils.exception.DbException b_2) {
            // A database error leaves path as "", so callers treat the file as not downloaded.
            b_2.printStackTrace();
        }
        return path;
    }

    /**
     * Returns true only if every requested path resolves. An empty moduleName with a null array
     * checks the whole book; otherwise fileTypeArray is iterated and must be non-null.
     */
    public static boolean isDownloaded(Context context, String bookId, String moduleName, String[] fileTypeArray) {
        logger.debug((Object) ("[检查是否下载]参数:bookId-" + bookId + "  moduleName-" + moduleName + "  fileTypeArray-" + Arrays.toString(fileTypeArray)));
        boolean result = true;
        if (TextUtils.isEmpty(moduleName) && fileTypeArray == null) {//不判断流式，即整本书是否下载
            String path = getUnzipPath(context, bookId);
            if (TextUtils.isEmpty(path)) {
                result = false;
            }
        } else {
            // The loop does not stop at the first miss; any miss makes the result false. An empty
            // array leaves the result true.
            for (String fileType : fileTypeArray) {
                String path = getUnzipPath(context, bookId, moduleName, fileType);
                if (TextUtils.isEmpty(path)) {
                    result = false;
                }
            }
        }
        logger.debug((Object) ("[检查是否下载]结果-" + result));
        return result;
    }

    /**
     * 本地书本权限
     */
    public static boolean hasLocalPermission(Context context, String bookID) {
        // Grants access only when a FlippedAuthInfo row exists for this book and user, its
        // signature verifies, and its expiry date has not yet passed in full.
        logger.debug((Object) ("[本地书本权限]参数：bookID-" + bookID));
        boolean authed = false;
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            FlippedAuthInfo authInfo = db.findFirst(
                    Selector.from(FlippedAuthInfo.class).where("flippedId", "=", bookID).and("userID", "=", UserSession.getUser().getUserID()));
            if (authInfo != null) {
                // The signature covers the stored expiry date, the book id and the user's
                // third-party id, so a row whose date was changed without re-signing fails the
                // check.
                boolean check = SignUtils.verifySign(authInfo.getLostDate(), bookID, UserSession.getUser().getThirdID(), authInfo.getSign());
                if (check) {
                    // The expiry string is parsed as that day's start and compared with now minus
                    // 86,400,000 ms (24*60*60*1000). The licence therefore stays valid until the
                    // end of its expiry day.
                    authed = (DateUtils.stringToLong(authInfo.getLostDate(), "yyyy-MM-dd")) > (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
                } else {
                    new IllegalArgumentException(context.getString(R.string.system_toast));
                }
            }
        } catch (Exception e) {
            // Any exception, including a parse failure or a missing user, denies access.
            authed = false;

        }
        logger.debug((Object) ("[本地书本权限]结果：" + authed));
        return authed;
    }

    /**
     * Ensures a licence row exists for this book and user and sets it to the
     * waiting-for-authorisation pay state. An existing row keeps its expiry date and signature,
     * and only its pay state changes.
     */
    public static void markWaitAuth(Context context, String bookID) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            FlippedAuthInfo authInfo = db.findFirst(Selector.from(FlippedAuthInfo.class).where("flippedId", "=", bookID).and("userID", "=", UserSession.getUser().getUserID()));
            if (authInfo == null) {
                authInfo = new FlippedAuthInfo();
                authInfo.setFlippedId(bookID);
                authInfo.setLostDate(AppConfig.getInstance().getDefaultDate());
                authInfo.setUserID(UserSession.getUser().getUserID());
                // The placeholder row is signed the same way hasLocalPermission verifies it, so
                // the default date passes the signature check.
                authInfo.setSign(SignUtils.computeSign(AppConfig.getInstance().getDefaultDate(),
                        bookID,
                        UserSession.getUser().getThirdID()));
            }
            authInfo.setPayState(PayState.WAITEAUTH.value());
            db.saveOrUpdate(authInfo);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 联网书本权限
     */
    public static void checkPermissionOnline(final Context context, String bookID, final SystemListener listener) {
        // Network type 0 is treated as offline. When a listener is present it gets 8008 and no
        // request is sent.
        if (NetUtils.getNetWorkType(context) == 0 && listener != null) {
            listener.onMessage(8008, "请检查您的网络连接");
        } else {
            logger.debug((Object) ("[联网书本权限]参数：bookID-" + bookID));
            // The book id is passed as the callback's user tag and read back with getUserTag in
            // onSuccess.
            ApiClient.getBookAuth(bookID, new RequestCallBack<String>(bookID) {
                @Override
                public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                    AuthQueryTask authQueryTask = new AuthQueryTask(context);
                    authQueryTask.setListener(listener);
                    // The raw response and the book id are handed to AuthQueryTask on the xUtils
                    // HTTP executor. That task parses the response and reports to the listener.
                    authQueryTask.executeOnExecutor(com.lidroid.xutils.HttpUtils.EXECUTOR, new String[]{response.result, (String) getUserTag()});
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    if (listener != null) {
                        // Exception code 0 is reported as a connectivity problem (8008); any other
                        // code as a busy server (8002).
                        if (error.getExceptionCode() == 0) {
                            listener.onMessage(8008, "请检查您的网络连接");
                        } else {
                            listener.onMessage(8002, "权限服务器繁忙" + error.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike getUnzipPath, the book id is used untrimmed in the bookId%module#type key. Returns
     * null when no row matches or the query fails.
     */
    public static DownloadInfo getDownloadInfo(Context context, String bookId, String moduleName, FileType fileType) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        DownloadInfo downloadInfo = null;
        String fileName = bookId + "%" + moduleName + "#" + fileType.value();
        try {
            downloadInfo = db.findFirst(Selector.from(DownloadInfo.class)
                    .where("fileName", "=", fileName)
                    .and("value", "=", AppConfig.getInstance().getAppId()));
        } catch (com.lidroid.xutils.exception.DbException b_2) {
            b_2.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * Returns every stored version row for the book, or null if the query throws.
     */
    public static List<FileVersionInfo> getFileVersions(Context context, String bookID) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        List<FileVersionInfo> fileVersionInfos = null;
        try {
            fileVersionInfos = db.findAll(Selector.from(FileVersionInfo.class).where("bookID", "=", bookID));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return fileVersionInfos;
    }

    /**
     * Removes only the rows that match the book, the module and the file type together.
     */
    public static void deleteFileVersions(Context context, String bookID, String moduleName, String fileType) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            db.delete(FileVersionInfo.class,
                    WhereBuilder.b("bookID", "=", bookID).and("moduleName", "=", moduleName).and("fileType", "=", fileType));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the device codes already bound to the user and records in the session whether this
     * device is missing from them. The listener travels as the callback's user tag.
     */
    public static void bindDevice(Context context, SystemListener listener) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        logger.debug((Object) "[联网绑定设备]");
        ApiClient.getBindedDevices(UserSession.getUser().getUserID(), new RequestCallBack<String>(listener) {

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                try {
                    // The flag starts as true and is cleared only if this device's code appears,
                    // so an empty list reports this device as unbound (true).
                    boolean firstFlipped = true;
                    JSONArray array = new JSONArray(response.result);
                    for (int i = 0; i < array.length(); i++) {
                        String deviceCode = array.getString(i);
                        if (deviceCode.equals(AppConfig.getInstance().getDeviceCode())) {
                            firstFlipped = false;
                        }
                    }
                    // The user is saved before the listener is called with 8005, so a listener
                    // that reads the session sees the new flag.
                    FlippedjxbUser user = UserSession.getUser();
                    user.setBing(firstFlipped);
                    UserSession.saveUser(user);
                    ((SystemListener) getUserTag()).onMessage(8005, firstFlipped);
                } catch (Exception e) {
                    ((SystemListener) getUserTag()).onMessage(8002, e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getUserTag() != null) {
                    // Codes are mapped as: 440 means the device clock is wrong (8009), 0 means no
                    // network (8008), and anything else gives 8002 with the message.
                    if (error.getExceptionCode() == 440) {//系统时间不准确
                        ((SystemListener) getUserTag()).onMessage(8009, "安卓系统时间不准确!");
                    } else if (error.getExceptionCode() == 0) {//联网错误
                        ((SystemListener) getUserTag()).onMessage(8008, "请联网!");
                    } else {
                        ((SystemListener) getUserTag()).onMessage(8002, "绑定服务器繁忙" + msg);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to switch the user's device. On success it clears the session's binding flag
     * and reports 8011 with the server's "left" value as a string.
     */
    public static void unbindDevice(SystemListener listener) {
        ApiClient.switchDevice(UserSession.getUser().getUserID(), new RequestCallBack<String>(listener) {

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                SystemListener listener = (SystemListener) getUserTag();
                try {
                    JSONObject object = new JSONObject(response.result);
                    // A response without a "left" field throws JSONException, which is reported as
                    // 8002, and the session is left unchanged.
                    String count = object.getString("left");
                    FlippedjxbUser user = UserSession.getUser();
                    user.setBing(false);
                    UserSession.saveUser(user);
                    listener.onMessage(8011, count);
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onMessage(8002, "绑定信息解析错误");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                SystemListener listener = (SystemListener) getUserTag();
                if (listener != null) {
                    // 442 means the monthly binding limit is reached (8010); 0 and 440 map as in
                    // bindDevice, and other codes pass the message through with 8002.
                    if (error.getExceptionCode() == 442) {
                        listener.onMessage(8010, "设备绑定失败，已达到当月最大绑定次数");
                    } else if (error.getExceptionCode() == 0) {
                        listener.onMessage(8008, "请联网!");
                    } else if (error.getExceptionCode() == 440) {
                        listener.onMessage(8009, "安卓系统时间不准确!");
                    } else {
                        listener.onMessage(8002, msg);
                    }
                }
            }
        });
    }

    /**
     * Returns NOPAY when this user has no licence row for the book, otherwise the stored state.
     */
    public static PayState getPayState(Context context, String bookID) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        PayState payState = null;
        int state = 0;
        try {
            FlippedAuthInfo info = db.findFirst(Selector.from(FlippedAuthInfo.class).where("flippedId", "=", bookID).and("userID", "=", UserSession.getUser().getUserID()));
            if (info == null) {
                state = PayState.NOPAY.value();
            } else {
                state = info.getPayState();

            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        // If the query threw, state is still 0 and that value is converted as it is.
        payState = PayState.valueOf(state);
        return payState;
    }

    /**
     * Expects a JSON body with "success" and "data", where "data" is an object mapping module
     * names to file types. Each pair is cached in DownloadInfoByBook, and the listener receives an
     * ordered map plus a comma-joined list of distinct file types.
     */
    public static void fetchUseModules(final Context context, final String bookID, final UseModuleListener listener) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        ApiClient.getBookUsableModules(bookID, new RequestCallBack<String>(bookID) {

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                try {
                    JSONObject selfObj = new JSONObject(response.result);
                    String isSuccess = selfObj.getString("success");
                    // "success" is compared as a string, so only the exact text "true" counts as
                    // success.
                    if (isSuccess.equals("true")) {
                        String data = selfObj.getString("data");
                        JSONObject object = new JSONObject(data);
                        LinkedHashMap<String, String> keyValues = new LinkedHashMap<String, String>();
                        String moduleString = "";
                        Iterator<String> ite = object.keys();
                        while (ite.hasNext()) {
                            String moduleName = ite.next();
                            String fileType = (String) object.get(moduleName);
                            keyValues.put(moduleName, fileType);
                            // Duplicates are detected by substring, so a type contained in an
                            // earlier one (e.g. "a" after "ab") is not appended again.
                            if (!moduleString.contains(fileType)) {
                                moduleString = moduleString + fileType + ",";
                            }
                            // Upserts one row per book and module: an existing row is reused and
                            // only its file type is overwritten, so repeated fetches do not add
                            // duplicates.
                            DownloadInfoByBook info = db.findFirst(Selector.from(DownloadInfoByBook.class)
                                    .where("bookID", "=", getUserTag())
                                    .and("moduleName", "=", moduleName));
                            if (info == null) {
                                info = new DownloadInfoByBook();
                                info.setBookID(getUserTag().toString());
                                info.setModuleName(moduleName);
                            }
                            info.setFileType(fileType);
                            db.saveOrUpdate(info);
                        }
                        // Drops the trailing comma: the types a, b, a give "a,b," and then "a,b".
                        // An empty response stays "".
                        moduleString = moduleString.isEmpty() ? moduleString : moduleString.substring(0, moduleString.length() - 1);
                        if (listener != null) {
                            listener.onUseModuleString(keyValues, moduleString);
                        }
                    } else {
                        listener.onError(8002, selfObj.getString("data") + getUserTag());
                    }
                } catch (JSONException e) {
                    // Parse and database errors are only printed and the listener gets no call.
                    // Rows saved before the error stay in the cache.
                    e.printStackTrace();
                } catch (com.lidroid.xutils.exception.DbException b_2) {
                    b_2.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    if (error.getExceptionCode() == 0) {
                        listener.onError(8008, "请联网!");
                    } else {
                        listener.onError(8002, "绑定服务器繁忙" + msg);
                    }
                }
            }
        });
    }

    /**
     * Serves modules from the local cache when any rows exist for the book. The map follows the
     * order in which the query returns the rows.
     */
    public static void loadUseModules(Context context, final String bookID, final UseModuleListener listener) {
        db = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
        try {
            String moduleString = "";
            List<DownloadInfoByBook> infos = db.findAll(Selector.from(DownloadInfoByBook.class).where("bookID", "=", bookID));
            if (infos != null && infos.size() > 0) {
                LinkedHashMap<String, String> keyValues = new LinkedHashMap<String, String>();
                for (DownloadInfoByBook info : infos) {
                    keyValues.put(info.getModuleName(), info.getFileType());
                    // The same substring test as in fetchUseModules is used, so cached and fetched
                    // lists build the type string the same way.
                    moduleString = moduleString.contains(info.getFileType()) ? moduleString : moduleString + info.getFileType() + ",";
                }
                // The list is non-empty here, so at least one type was appended, and this removes
                // its trailing comma.
                moduleString = moduleString.substring(0, moduleString.length() - 1);
                listener.onUseModuleString(keyValues, moduleString);
            } else {
                // With nothing cached, the result arrives later from the network callback, which
                // also fills the cache for the next call.
                fetchUseModules(context, bookID, listener);
            }
        } catch (com.lidroid.xutils.exception.DbException b_2) {
            b_2.printStackTrace();
        }
    }
}
