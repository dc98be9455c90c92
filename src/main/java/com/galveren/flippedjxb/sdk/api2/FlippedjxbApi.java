/*
 * Declares the SDK's service contract: short-named abstract operations for configuration, the user
 * session, book permission and download checks, reading progress, in-app broadcasts, hashing and
 * decryption, server requests and log uploads, followed by default methods that give screens
 * descriptive names for the same operations. Each default method only forwards its arguments, in
 * order, to one abstract method, except getAppId and getAppKey, which read the AppConfig singleton
 * directly. Several descriptive names share one target, so callers that choose a different name
 * still reach the same behaviour.
 */
package com.galveren.flippedjxb.sdk.api2;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.sdk.FlippedjxbConfig;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.RequestListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.sdk.db.SpeechTj;

import java.io.Serializable;
import java.util.HashMap;

public interface FlippedjxbApi {

    String d16(String token);

    String d32(String token);

    /**
     * In FlippedjxbApiImpl this is true only when the module's files are found downloaded; for
     * module "base" the file type comes from the last letter of the book id.
     */
    boolean a(Context context, String s, String s1);

    boolean d();

    /**
     * bc and hq store and read one end-read number per current user and id; in FlippedjxbApiImpl
     * hq yields 0 when nothing is stored.
     */
    void bc(Context context, int num, String fipId);

    int hq(Context context, String fipId);

    boolean bx(Context context, String s);

    void lx(Context context, String contentId, SystemListener systemListener);

    void pa(String contentId, String appSecret, String fipId);

    void ic(FlippedjxbConfig contentId);

    void p(boolean b);

    void su(String thirdId, String userName);

    void b(Context context, String bookId, SystemListener systemListener);

    void uu(String token);
    boolean lbd(Context context);

    void pb(Context context, PhoneBingListener phoneBingListener);

    void sq(Context context, String authUrl, PhoneAuthListener phoneAuthListener);

    FlippedjxbUser u(Context context);

    void ui(Context context);

    PayState c(Context context, String s);

    void q(Context context, SystemListener systemPresenter);

    void wbd(Context context, SystemListener systemPresenter);

    void dl(Context context, Serializable ser);

    void bt(Context context, Serializable ser);

    void zf(Context context, String key, Serializable ser);

    void af(Context context, String key, Serializable ser);

    void gom(String bookId, String secretKey, RequestCallBack<String> callback);

    void god(String bookId, String secretKey, String apiPath, RequestCallBack<String> callback);

    void gou(String bookId, String secretKey, String apiPath, RequestCallBack<String> callback);

    /**
     * Declares a checked Exception, which decryptText passes on to its own callers.
     */
    String j(String cipherText) throws Exception;

    HashMap<String, ModuleListener> a();

    void xxjl(String logContent, RequestListener listener);

    void yytj(SpeechTj speechTj, Context context);

    SpeechTj cxyytj(long tjTime, Context context);

    void s(Context context);

    String c16(String password);

    String c32(String password);

    String gau();

    String gqu();

    boolean a(Context context, String s);

    void hyjl(String content, RequestListener listener);

    String h();

    /**
     * Four-argument overload of zf; in FlippedjxbApiImpl the extra string travels as a "bookType"
     * broadcast extra next to bookID and ser.
     */
    void zf(Context context, String bookID, Serializable phoneId, String bookType);

    // The names the module's screens call these operations by.

    default FlippedjxbUser getCurrentUser(Context context) { return u(context); }

    default String secureHash32(String text) { return c32(text); }

    default String secureHash16(String text) { return c16(text); }

    default String decryptText(String cipherText) throws Exception { return j(cipherText); }

    default String getSavePath2() { return h(); }

    /**
     * isModuleDownloaded and the three-argument isBookAvailable call the same method with the same
     * arguments, so they always agree.
     */
    default boolean isModuleDownloaded(Context context, String bookId, String moduleName) { return a(context, bookId, moduleName); }

    default boolean isBookAvailable(Context context, String bookId, String moduleName) { return a(context, bookId, moduleName); }

    default boolean isBookAvailable(Context context, String bookId) { return a(context, bookId); }

    default void stopDownload(Context context) { s(context); }

    default HashMap<String, ModuleListener> getModuleListeners() { return a(); }

    default void sendLoginBroadcast(Context context, Serializable ser) { dl(context, ser); }

    default void sendLogoutBroadcast(Context context, Serializable ser) { bt(context, ser); }

    /**
     * Sends exactly the broadcast that sendLogoutBroadcast sends; a receiver cannot tell the two
     * apart.
     */
    default void handleOtherDeviceLogin(Context context, Serializable ser) { bt(context, ser); }

    default void sendActivityFinish(Context context, String bookID, Serializable ser) { af(context, bookID, ser); }

    default void sendPayBroadcast(Context context, String bookID, Serializable ser) { zf(context, bookID, ser); }

    /**
     * Same ORDER_PAY broadcast as sendPayBroadcast plus the bookType extra.
     */
    default void sendPayBroadcastWithType(Context context, String bookID, Serializable ser, String bookType) { zf(context, bookID, ser, bookType); }

    default void loadBook(Context context, String bookId, SystemListener listener) { lx(context, bookId, listener); }

    default void loadSystemData(Context context, String bookId, SystemListener listener) { b(context, bookId, listener); }

    default void ensureUserLoggedIn(Context context, SystemListener listener) { q(context, listener); }

    default PayState getPayState(Context context, String bookId) { return c(context, bookId); }

    default void requestPhoneAuth(Context context, String message, PhoneAuthListener listener) { sq(context, message, listener); }

    default void bindPhone(Context context, PhoneBingListener listener) { pb(context, listener); }

    default boolean isNetworkConnected() { return d(); }

    default boolean checkBookAccess(Context context, String bookId) { return bx(context, bookId); }

    default void saveThirdPartyUser(String thirdId, String userName) { su(thirdId, userName); }

    /**
     * Passes fileType and bookId, in that order, as gom's first two arguments;
     * requestBookStatusByType does the same with gou.
     */
    default void requestBookStatus(String fileType, String bookId, RequestCallBack<String> callback) { gom(fileType, bookId, callback); }

    default void requestBookStatusByType(String fileType, String bookId, String apiPath, RequestCallBack<String> callback) { gou(fileType, bookId, apiPath, callback); }

    default void updateEndReadNum(Context context, int num, String id) { bc(context, num, id); }

    default int getEndReadNum(Context context, String id) { return hq(context, id); }

    /**
     * Both read AppConfig.getInstance() instead of an abstract method, so an implementation
     * changes them only by overriding these defaults; getAppKey returns the stored secret key.
     */
    default String getAppId() { return com.galveren.flippedjxb.sdk.api.AppConfig.getInstance().getAppId(); }

    default String getAppKey() { return com.galveren.flippedjxb.sdk.api.AppConfig.getInstance().getSecretKey(); }
}
