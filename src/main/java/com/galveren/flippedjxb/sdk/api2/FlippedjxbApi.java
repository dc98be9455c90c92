package com.galveren.flippedjxb.sdk.api2;

import android.content.Context;

import com.c.a.e.a.d_2;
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

/**
 * Every operation is reached through short method names; what each name does is given by
 * FlippedjxbApiImpl, and the names themselves carry no meaning to rely on.
 */
public interface FlippedjxbApi {

    String d16(String token);

    String d32(String token);

    /**
     * Three-argument overload: reports whether one module of a book is on disk; the two-argument
     * a(Context, String) checks the book without naming a module.
     */
    boolean a(Context context, String s, String s1);

    boolean d();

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

    /**
     * The callback receives the raw response body as a String; gom, god and gou only forward their
     * arguments to the network layer.
     */
    void gom(String bookId, String secretKey, d_2<String> callback);

    void god(String bookId, String secretKey, String apiPath, d_2<String> callback);

    void gou(String bookId, String secretKey, String apiPath, d_2<String> callback);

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
     * Four-argument overload of zf: the same pay broadcast as the three-argument form, with a
     * bookType extra added.
     */
    void zf(Context context, String bookID, Serializable phoneId, String bookType);
}
