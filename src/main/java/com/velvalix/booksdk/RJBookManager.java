/*
 * Provides a lazily created singleton that host apps call to open, download and delete books,
 * fetch book lists and catalogs, and list or unbind authorized devices, handing storage and
 * reading to BookSdkManager and network calls to OkHttp and RequestManager. Authorization state
 * sits in bookPowerTimes, a map from book id to a powertime string filled from a JSON file kept in
 * the app cache directory. requestAuthorizedBooks writes that file and empties the map, and the
 * next openBook or getBookState call reads the file back in. Token-gated calls (syncOrder,
 * removeDevice) reuse a stored token while its saved expiry lies ahead, and otherwise fetch a new
 * one through TokenRequest before going on. init stores platformKey, which the all-books and
 * device-list requests send, and sets up BookSdkManager and StatsAgent, so it belongs before the
 * other calls.
 */
package com.velvalix.booksdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvalix.stats.sdk.core.StatsAgent;
import com.velvalix.booksdk.request.AllBookListLoader;
import com.velvalix.booksdk.request.BookBeanLoader;
import com.velvalix.booksdk.request.BookCatalogLoader;
import com.velvalix.booksdk.request.MyBookListLoader;
import com.velvalix.booksdk.request.RequestManager;
import com.velvalix.booksdk.bean.AuthBookList;
import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.bean.DevList;
import com.velvalix.booksdk.bean.TokenBean;
import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;
import com.velvalix.booksdk.tool.DeviceUuidFactory;
import com.velvalix.booksdk.tool.FileUtil;
import com.velvalix.booksdk.tool.Logger;
import com.velvalix.booksdk.tool.TokenRequest;
import com.velvalix.booksdk.ui.NameEncoder;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RJBookManager {
    /**
     * Static and shared by every caller, though init assigns it through the instance; it stays
     * empty until init runs, and getAllBookList and getDeviceList send whatever value it holds.
     */
    public static String platformKey = "";// 设置一个传进来的参数
    /**
     * Set and read only through setLogin and isLogin; nothing else in this class consults it.
     */
    private boolean loggedIn;
    private Context context;
    /**
     * Maps book id to the powertime string from the cached authorization file. readAuthCacheFile
     * only adds or overwrites entries, so stale ids disappear only when logout or a successful
     * requestAuthorizedBooks clears the map.
     */
    HashMap<String, String> bookPowerTimes = new HashMap<>();
    private static RJBookManager instance;

    /**
     * The second null check inside the class lock makes threads racing on the first call share one
     * object instead of each building its own.
     */
    public static RJBookManager getInstance() {
        if (null == instance) {
            synchronized (RJBookManager.class) {
                if (null == instance) {
                    instance = new RJBookManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context must be an Application, because it is cast for StatsAgent.init and any other
     * Context type throws ClassCastException there.
     */
    public void init(Context context, String plantform_key, BookSdkConfig config) {
        this.context = context;
        this.platformKey = plantform_key;
        BookSdkManager.getInstance().init(context, config);
        StatsAgent.init((Application) context, platformKey, true);
        StatsAgent.setChannel("");
        StatsAgent.setLogEnabled(true);
    }

    /**
     * Resumes at the last-read position stored for this book id; the overload below lets the
     * caller give the position instead.
     */
    public int openBook(Context context, BookList.Item item, boolean autoDelete, boolean shouldDownload) {
        int lastRead = PreferenceUtil.getLastRead(context, item.bookid);
        return openBookInternal(context, item, autoDelete, shouldDownload, lastRead);
    }

    public int openBook(Context context, BookList.Item item, boolean autoDelete, boolean shouldDownload, int readNumber) {
        return openBookInternal(context, item, autoDelete, shouldDownload, readNumber);
    }

    /**
     * Returns 0, 1 or 2 from the authorization map, as worked out in queryBookState.
     */
    public int getBookState(Context context, String bookid) {
        return queryBookState(context, bookid);
    }

    /**
     * Records a stats event keyed by the book id before BookSdkManager starts the download.
     */
    public void downloadBook(BookList.Item item) {
        StatsAgent.onEvent("", item.bookid);
        BookSdkManager.getInstance().startDownload(item);
    }


    public void stopDownload(BookList.Item item) {
        StatsAgent.onEvent("", item.bookid);
        BookSdkManager.getInstance().stopDownload(item.bookid);
    }

    /**
     * Returns BookSdkManager's result for the stored book; deleteBookTmp below does the same for
     * its temporary data.
     */
    public boolean deleteBook(BookList.Item item) {
        return BookSdkManager.getInstance().deleteBook(item.bookid);
    }

    public boolean deleteBookTmp(BookList.Item item) {
        return BookSdkManager.getInstance().deleteBookTmp(item.bookid);
    }

    /**
     * The token expiry is stored under userId + "active_token" and defaults to -1, so a user with
     * no saved expiry always goes through TokenRequest. Example: a token saved with expiry 9000
     * and a current time of 8000 skips straight to requestAuthorizedBooks.
     */
    public void syncOrder(final Context context, final String userId, final ReqCallBack callBack) {
        long nowTime = System.currentTimeMillis();
        long expireTime;
        expireTime = PreferenceUtil.getSharePref(context, userId + "active_token", -1L);
        String oldToken = PreferenceUtil.getToken(context, userId);
        if (!TextUtils.isEmpty(oldToken) && nowTime <= expireTime) {
            requestAuthorizedBooks(context, userId, callBack);
        } else {
            new TokenRequest(context, userId) {
                @Override
                public void callBack(TokenBean result) {
                    requestAuthorizedBooks(context, userId, callBack);
                }

                @Override
                public void failBack(String errcode, String errmsg) {

                    // The error code arrives as a string and is parsed to int, so a non-numeric
                    // code throws NumberFormatException here.
                    callBack.onReqFailed(Integer.parseInt(errcode), errmsg);
                }
            };
        }
    }

    //获取总的缓存的大小
    public long getCacheDirSize(Context context) {
        // The total covers everything under the cache directory, including the authorization file
        // written by requestAuthorizedBooks.
        return FileUtil.getDirSize(context.getCacheDir());
    }


    //删除缓存目录
    public boolean deleteCacheDir(Context context) {
        // Returns false when there is no cache directory or it is not a directory. Deleting it
        // also removes the authorization file, but entries already loaded into bookPowerTimes stay
        // until the map is cleared.
        boolean success = false;
        File cache = context.getCacheDir();
        if (cache == null) return success;
        if (cache.isDirectory()) {
            success = FileUtil.deleteDir(cache);
        }
        return success;
    }


    public void setThemeColor(Context context, String themeColor) {
        // Stores the colour under the left_bottom_color preference key; nothing here reads it
        // back.
        PreferenceUtil.setSharePref(context, "left_bottom_color", themeColor);
    }

    public void getMyBookList(Context context, ReqCallBack callBack) {

        MyBookListLoader.load(context, callBack);
    }

    public void getAllBookList(Context context, ReqCallBack callBack) {
        AllBookListLoader.load(context, platformKey, callBack);
    }

    public void getMyBookCatalog(Context context, BookList.Item item, ReqCallBack callBack) {
        BookCatalogLoader.getInstance(context).load(context, item, callBack);
    }

    public void getMyBookBean(Context context, BookList.Item item, ReqCallBack callBack) {
        BookBeanLoader.getInstance(context).load(context, item, callBack);
    }


    /**
     * Called before every lookup in bookPowerTimes so the map reflects the current cached file.
     */
    private void ensureAuthCache(Context context) {
        readAuthCacheFile(context);
    }


    /**
     * Clears the in-memory map and deletes the cached file, so later state checks find no entry
     * for any book and report 0; the return value is the deletion result.
     */
    public boolean logout(Context context) {
        File cachefile = context.getCacheDir();
        File authbookfile = new File(cachefile, NameEncoder.encode("authbook"));
        if (this.bookPowerTimes != null) {
            this.bookPowerTimes.clear();
        }
        return FileUtil.deleteDir(authbookfile);
    }

    /**
     * Session and user ids come from the SESSION_ID and USER_ID preferences and default to empty
     * strings. Unlike the other endpoints here, this one treats errcode 0 as success, and any
     * transport failure is reported as 9999 with an empty message.
     */
    public void getDeviceList(final Context context, final ReqCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        //客户配置信息
        //客户sessionId 用户id
        String sessionId = PreferenceUtil.getSharePref(context, "SESSION_ID", "");
        String userId = PreferenceUtil.getSharePref(context, "USER_ID", "");
        params.put("plantform_key", platformKey);
        params.put("session_id", sessionId);
        params.put("user_id", userId);
        RequestManager.getInstance(context).request("/auth/plantform_dev_list", params, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    String data = (String) result;
                    JSONObject jsonobj = new JSONObject(data);
                    String errcode = jsonobj.getString("errcode");
                    String errmsg = jsonobj.getString("errmsg");
                    int code = Integer.parseInt(errcode);
                    if (code == 0) {
                        RequestManager.getInstance(context).deliverSuccess(data, callBack);
                    } else {
                        RequestManager.getInstance(context).deliverFailure(Integer.parseInt(errcode), errmsg, callBack);
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }

            }

            @Override
            public void onReqFailed(int errcode, String errmsg) {
                RequestManager.getInstance(context).deliverFailure(9999, "", callBack);
            }
        });
    }

    /**
     * Uses the same token expiry check as syncOrder, then unbinds the listed devices once a valid
     * token exists.
     */
    public void removeDevice(final Context context, final String userId, final List<String> list, final ReqCallBack callBack) {
        long nowTime = System.currentTimeMillis();
        long expireTime;
        expireTime = PreferenceUtil.getSharePref(context, userId + "active_token", -1L);
        String oldToken = PreferenceUtil.getToken(context, userId);
        if (!oldToken.isEmpty() && nowTime <= expireTime) {
            unbindDevices(context, userId, list, callBack);
        } else {
            new TokenRequest(context, userId) {
                @Override
                public void callBack(TokenBean result) {
                    unbindDevices(context, userId, list, callBack);
                }

                @Override
                public void failBack(String errcode, String errmsg) {
                    callBack.onReqFailed(Integer.parseInt(errcode), errmsg);
                }
            };
        }
    }

    /**
     * A null or empty list returns before any request is built, and callBack is not invoked in
     * that case.
     */
    private void unbindDevices(final Context context, String userId, List<String> list, final ReqCallBack callBack) {
        OkHttpClient client = NetUtils.getOkHttpClient(context);
        StringBuffer sb = new StringBuffer();
        if (list == null || list.size() == 0) {
            return;
        }
        String requestUrl = NetUtils.getBaseRequestUrl(userId) + "/unbind.json";
        FormBody.Builder builder = new FormBody.Builder().add("access_token", PreferenceUtil.getToken(context, userId));
        builder.add("device_id", new DeviceUuidFactory(context).getDeviceUuid().toString());
        //设备ids
        for (int i = 0; i < list.size(); i++) {
            // Joins the ids with a comma after each one; because the list is known to be non-empty
            // here, the string has at least one character to trim below. Example: ids a and b give
            // "a,b," and then "a,b".
            sb.append(list.get(i) + ",");
        }
        //去掉拼接的最后一个逗号“，”
        String s = sb.toString();
        String str = s.substring(0, s.length() - 1);
        builder.add("device_ids", str);
        // FORCE_NETWORK skips OkHttp's response cache so the unbind always reaches the server.
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(requestUrl).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                RequestManager.getInstance(context).deliverFailure(9999, "", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String s = response.body().string();
                    JSONObject jsonobj = new JSONObject(s);
                    String errcode = jsonobj.getString("errcode");
                    String errmsg = jsonobj.getString("errmsg");
                    int code = Integer.parseInt(errcode);
                    // This endpoint reports success as errcode 110; the raw response string is
                    // passed on unchanged.
                    if (code == 110) {
                        RequestManager.getInstance(context).deliverSuccess(s, callBack);
                    } else {
                        RequestManager.getInstance(context).deliverFailure(Integer.parseInt(errcode), errmsg, callBack);
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads the state from BookSdkManager rather than from the authorization map, unlike
     * getBookState(Context, String).
     */
    public int getBookState(BookList.Item item) {
        return BookSdkManager.getInstance().getBookState(item.bookid);
    }

    /**
     * Sends a GET for a single book and delivers the parsed BookList.Item object instead of the
     * raw response text.
     */
    public void getBookItemById(final Context context, String bookid, final ReqCallBack callBack) {
        final OkHttpClient client = NetUtils.getOkHttpClient(context);
        String requestUrl = NetUtils.getBookInfoRequestUrl(bookid);
        Logger.e("tokenRequest", requestUrl);
        Request tokenRequest = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(requestUrl).build();
        client.newCall(tokenRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                RequestManager.getInstance(context).deliverFailure(9999, "", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response body can be read only once, so the string is kept and parsed
                    // both as JSON and through Gson.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    JSONObject jsonobj = new JSONObject(result);
                    String bookobj = jsonobj.getString("book");
                    BookList.Item item = gson.fromJson(bookobj, BookList.Item.class);
                    int errcode = jsonobj.getInt("errcode");
                    String errmsg = jsonobj.getString("errmsg");
                    // As with the other auth endpoints, errcode 110 counts as success.
                    if (errcode == 110) {
                        RequestManager.getInstance(context).deliverSuccess(item, callBack);
                    } else {
                        RequestManager.getInstance(context).deliverFailure(errcode, errmsg, callBack);
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }

            }
        });
    }

    /**
     * openBook's autoDelete argument arrives here as openImmediately. It returns 0 for an
     * unrestricted open or a book with no map entry, 1 when the stored powertime is still ahead,
     * and 2 when it has passed. Only the authorized branch saves the read position, and only it
     * passes false as the fourth openClick argument.
     */
    private int openBookInternal(final Context context, BookList.Item item, boolean openImmediately, boolean showDownload, int readNumber) {
        int code = 0;
        if (openImmediately) {
            //非限制阅读。直接启动阅读
            BookSdkManager.getInstance().openClick(context, null, item, openImmediately, true, false, showDownload);
            code = 0;
        } else {
            //网络限制阅读,内部方法处理
            ensureAuthCache(context);
            String powertimestr = bookPowerTimes.get(item.bookid);
            // The comparison here uses milliseconds. Example: now 5000 and a stored powertime of
            // 6000 give code 1, while a powertime of 4000 gives code 2.
            long nowtime = System.currentTimeMillis();
            long powertime = 0;
            if (!TextUtils.isEmpty(powertimestr)) {
                // A non-numeric powertime string makes Long.parseLong throw NumberFormatException.
                powertime = Long.parseLong(powertimestr);
            }
            // Presence is checked separately from the parsed value, so a book mapped to an empty
            // string keeps powertime 0 and lands in the code 2 branch.
            if (bookPowerTimes.containsKey(item.bookid)) {
                if (nowtime < powertime) {
                    //可以阅读
                    PreferenceUtil.saveLastRead(context, item.bookid, readNumber);
                    BookSdkManager.getInstance().openClick(context, null, item, false, true, false, showDownload);
                    code = 1;
                } else {
                    BookSdkManager.getInstance().openClick(context, null, item, true, true, false, showDownload);
                    code = 2;
                }
            } else {
                BookSdkManager.getInstance().openClick(context, null, item, true, true, false, showDownload);
                code = 0;
            }
        }
        return code;
    }

    /**
     * An empty or null id returns 0 without touching the cache file.
     */
    private int queryBookState(Context context, String bookId) {
        int returnData = 0;
        if (TextUtils.isEmpty(bookId)) {
            return 0;
        }
        ensureAuthCache(context);
        String powertimestr = bookPowerTimes.get(bookId);
        // Divides the current time by 1000, so the stored powertime is compared in whole seconds.
        // Example: now 5000 s against a powertime of 6000 gives 1, and against 4000 gives 2.
        long nowtime = System.currentTimeMillis() / 1000L;
        long powertime = 0;
        if (!TextUtils.isEmpty(powertimestr)) {
            powertime = Long.parseLong(powertimestr);
        }
        if (bookPowerTimes.containsKey(bookId)) {
            if (nowtime < powertime) {
                //可以阅读                
                returnData = 1;
            } else {
                returnData = 2;
            }
        } else {
            returnData = 0;
        }
        return returnData;
    }


    /**
     * Posts the stored token, the device UUID and Build.MODEL. On errcode 110 it overwrites the
     * cached authorization file with the raw response and clears the map, which is not refilled
     * until the next ensureAuthCache call.
     */
    private void requestAuthorizedBooks(final Context ctx, final String userId, final ReqCallBack callBack) {
        final OkHttpClient client = NetUtils.getOkHttpClient(ctx);
        String requestUrl = NetUtils.getBaseRequestUrl(userId) + "/auth.json";
        Logger.e("tokenRequest", requestUrl);
        String devid = new DeviceUuidFactory(ctx).getDeviceUuid().toString();
        String devName = Build.MODEL;
        FormBody body = new FormBody.Builder().add("access_token", PreferenceUtil.getToken(ctx, userId)).add("device_id", devid).add("device_name", devName).build();
        Request tokenRequest = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(requestUrl).post(body).build();
        client.newCall(tokenRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                RequestManager.getInstance(ctx).deliverFailure(9999, "", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject json = new JSONObject(result);
                    String errcode = json.getString("errcode");
                    String errmsg = json.getString("errmsg");
                    Gson gson = new Gson();
                    // Round-tripping through DevList means the callback receives only the fields
                    // DevList maps, re-serialized, while the file keeps the full response.
                    DevList devList = gson.fromJson(result, DevList.class);
                    String devliststr = gson.toJson(devList);
                    int code = Integer.parseInt(errcode);
                    if (code == 110) {
                        File cacheDir = ctx.getCacheDir();
                        File file = new File(cacheDir, NameEncoder.encode("authbook"));
                        // The file must be written before the map is cleared, or a lookup in
                        // between would reload the old file's contents.
                        FileUtil.StringToFile(result, file, "utf-8");
                        bookPowerTimes.clear();
                        RequestManager.getInstance(ctx).deliverSuccess(devliststr, callBack);
                    } else {
                        RequestManager.getInstance(ctx).deliverFailure(Integer.parseInt(errcode), errmsg, callBack);
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the cached file and puts each book's powertime into the map, overwriting ids already
     * there. An IOException, such as a missing file after logout, is printed and leaves the map as
     * it was.
     */
    private void readAuthCacheFile(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, NameEncoder.encode("authbook"));
            String result;
            result = FileUtil.fileToString(file, "utf-8");
            AuthBookList list = FileUtil.parseJsonString(result, AuthBookList.class);
            List<AuthBookList.BooksItem> items = list.getBooks();
            if (items != null) {
                for (AuthBookList.BooksItem item : items) {
                    bookPowerTimes.put(item.getBook_id(), item.getPowertime());
                }
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    /**
     * Only records the flag for isLogin; no request or cache in this class depends on it.
     */
    public void setLogin(boolean bLoggedIn) {
        this.loggedIn = bLoggedIn;
    }

    public boolean isLogin(){
        return loggedIn;
    }

}
